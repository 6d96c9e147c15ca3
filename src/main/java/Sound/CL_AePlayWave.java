package Sound;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

/**
 * Plays a WAV file on its own thread, started by the constructor. Where there is no audio device
 * the error is printed and the program goes on.
 */
public class CL_AePlayWave extends Thread {

	private String m_sFile = null;

	public CL_AePlayWave(String _sFile) {
		m_sFile = _sFile;
		// The thread starts as soon as it is constructed, so a caller must never call start()
		// again; Thread would throw IllegalThreadStateException.
		start();
	}

	public void run() {
		try (AudioInputStream ais = AudioSystem.getAudioInputStream(new File(m_sFile))) {
			SourceDataLine line = AudioSystem.getSourceDataLine(ais.getFormat());
			line.open(ais.getFormat());
			line.start();
			byte[] buffer = new byte[4096];
			int iRead;
			while ((iRead = ais.read(buffer)) != -1) {
				line.write(buffer, 0, iRead);
			}
			// drain() waits until the buffered samples have played. Closing without it would cut
			// off the end of the sound.
			line.drain();
			line.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
