/*
 * Checks the criterion language of CL_EvaluationExpression. A plain term matches when it occurs in
 * the sender or the subject, regardless of case; ET needs all its terms, OU any of them, NE
 * inverts its single term, and these nest. A criterion that does not parse matches nothing and is
 * reported invalid. The last test checks that CL_BlackList counts, per criterion, the messages it
 * matched.
 */
package ET_OU_NE;

import static ET_OU_NE.CL_EvaluationExpression.matches;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.CL_TestInstall;
import Application.Model.CL_BlackList;

import Bean.CL_BeanBlackList;

import org.junit.jupiter.api.Test;

class CL_EvaluationExpressionTest {

	private static final String FROM = "John.Doe@Bad.example";
	private static final String SUBJECT = "Cheap Watches";

	@Test
	void termMatchesSenderOrSubjectIgnoringCase() {
		assertTrue(matches("john.doe@bad.example", FROM, SUBJECT));
		assertTrue(matches("john.doe@", FROM, SUBJECT));
		assertTrue(matches("@bad.example", FROM, SUBJECT));
		assertTrue(matches("WATCHES", FROM, SUBJECT));
		assertFalse(matches("@good.example", FROM, SUBJECT));
		assertFalse(matches("", FROM, SUBJECT));
	}

	@Test
	void operatorsAndNesting() {
		assertTrue(matches("ET(john;watches)", FROM, SUBJECT));
		assertFalse(matches("ET(john;rolex)", FROM, SUBJECT));
		assertTrue(matches("OU(rolex;watches)", FROM, SUBJECT));
		assertFalse(matches("OU(rolex;jane)", FROM, SUBJECT));
		assertTrue(matches("NE(rolex)", FROM, SUBJECT));
		assertFalse(matches("NE(john)", FROM, SUBJECT));
		assertTrue(matches("ET(OU(rolex;watches);NE(good.example))", FROM, SUBJECT));
		assertFalse(matches("ET(OU(rolex;watches);NE(bad.example))", FROM, SUBJECT));
	}

	@Test
	void criterionThatDoesNotParseMatchesNothing() {
		// In order: an unclosed bracket, NE with two terms, an empty term, trailing text after the
		// bracket, and an unbalanced nesting.
		for (String sCriteria : new String[] {"NE(rolex", "NE(rolex;jane)", "OU(john;)", "OU(john)x", "ET(NE(rolex)"}) {
			assertFalse(matches(sCriteria, FROM, SUBJECT), sCriteria);
			assertFalse(CL_EvaluationExpression.isValid(sCriteria), sCriteria);
		}
		assertTrue(CL_EvaluationExpression.isValid("ET(OU(TEXT1;TEXT2);NE(TEXT3))"));
	}

	@Test
	void blackListCountsTheHitsOfEachMatchingCriterion() throws Exception {
		CL_TestInstall.create(true);
		CL_BlackList.addRecord(new CL_BeanBlackList(0, "@bad.example"));
		CL_BlackList.addRecord(new CL_BeanBlackList(0, "NE(watches)"));
		CL_BlackList.addRecord(new CL_BeanBlackList(0, "OU(watches;rolex)"));

		// The first message matches @bad.example and OU(watches;rolex) but not NE(watches). The
		// second matches only the OU criterion, since its sender lies outside bad.example.
		assertTrue(CL_BlackList.isBlackListed(FROM, SUBJECT));
		assertTrue(CL_BlackList.isBlackListed("jane@good.example", "Watches"));

		// Expected hits: @bad.example 1, from the first message only; NE(watches) 0, since both
		// subjects contain Watches; OU(watches;rolex) 2.
		assertEquals(1, CL_BlackList.selectAll().get(0).getN());
		assertEquals(0, CL_BlackList.selectAll().get(1).getN());
		assertEquals(2, CL_BlackList.selectAll().get(2).getN());
	}
}
