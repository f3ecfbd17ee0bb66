/*
 * Checks that a QuantifierSentence keeps its bound variable under renaming and refuses
 * substitution for it, while its free variables change.
 */
package syntax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import parser.ParseException;
import parser.Parsing;

import retriever.VarRenamer;

public class QuantifierSentenceTest {

	@Test
	public void theBoundVariableStaysBound() throws ParseException {
		// After init, the bound ?x is renamed ?var1 in both places and the free ?y becomes ?var2.
		Sentence s = Parsing.sentence("(_forall ?x (Loves ?x ?y))");
		VarRenamer.init();
		VarRenamer.rename(s);
		assertEquals("(_forall ?var1 (Loves ?var1 ?var2))", s.print());

		s = Parsing.sentence("(_forall ?x (Loves ?x ?y))");
		// substitute returns false for the bound variable and true for the free one, replacing
		// only ?y.
		assertFalse(s.substitute(new Variable("?x"), new Constant("Plato")));
		assertTrue(s.substitute(new Variable("?y"), new Constant("Plato")));
		assertEquals("(_forall ?x (Loves ?x Plato))", s.print());
	}
}
