package POP;

import Application.Controller.CL_Controller;

// SKELETON: to be written
public class CL_POP {
	public static boolean test1(CL_Controller _controller) { return false; }
}
