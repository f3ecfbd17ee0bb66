/*
 * Checks RetrieverInputParser through the Parsing helper on three kinds of input: whole input
 * files with a description, sentences and a query; every sentence form, printed back unchanged;
 * and inputs the grammar must reject.
 */
package parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import retriever.Retriever;

import syntax.AtomicSentence;
import syntax.ComplexSentence;
import syntax.QuantifierSentence;
import syntax.Sentence;

public class RetrieverInputParserTest {

	@Test
	public void importsAnInputFile() throws ParseException {
		// The input mixes line, block and doc comments, all of which the parser must skip. The
		// quotes around the description are not part of the value read back.
		Retriever r = Parsing.file("// a comment\n<retriever>\n"
				+ "<description> \"Greek men\" </description>\n"
				+ "/* a comment */ <sentence> (Man Socrates) </sentence>\n"
				+ "/** a comment */ <sentence> (FC (Man ?x) (Mortal ?x)) </sentence>\n"
				+ "<query> (Mortal ?who) </query>\n</retriever>\n");
		assertEquals("Greek men", r.getDescription());
		assertArrayEquals(new String[] {"(Man Socrates)", "(FC (Man ?x) (Mortal ?x))"},
				r.printAsserts1());
		assertEquals("(Mortal ?who)", r.getQuery().print());
	}

	@Test
	public void aFileWithoutDescriptionHasAnEmptyOne() throws ParseException {
		// A file with no description element yields an empty description rather than null.
		assertEquals("", Parsing.file("<retriever><query>(P)</query></retriever>").getDescription());
	}

	@Test
	public void parsesEachFormAndPrintsItBack() throws ParseException {
		// Each row pairs a sentence with the class the parser must build for it. Printing each one
		// must reproduce the text exactly, spacing included.
		Object[][] forms = {
			{"(Age ?x 80 (mother (father Plato)))", AtomicSentence.class},
			{"(NOT (Man Zeus))", ComplexSentence.class},
			{"(AND (Man ?x) (Greek ?x))", ComplexSentence.class},
			{"(OR (Man ?x) (God ?x))", ComplexSentence.class},
			{"(==> (Man ?x) (Mortal ?x))", ComplexSentence.class},
			{"(<==> (Man ?x) (Human ?x))", ComplexSentence.class},
			{"(FC (Man ?x) (Mortal ?x))", ComplexSentence.class},
			{"(BC (Mortal ?x) (Man ?x))", ComplexSentence.class},
			{"(CONSISTENT (Man ?x))", ComplexSentence.class},
			{"(_forall ?x (Man ?x))", QuantifierSentence.class},
			{"(_exists ?y (AND (Man ?y) (NOT (Greek ?y))))", QuantifierSentence.class},
		};
		for (int i = 0; i < forms.length; i++) {
			String text = (String) forms[i][0];
			Sentence s = Parsing.sentence(text);
			assertEquals(text, forms[i][1], s.getClass());
			assertEquals(text, s.print());
		}
	}

	@Test
	public void rejectsMalformedInput() {
		// The three cases are a missing closing parenthesis, AND applied to a term instead of
		// sentences, and a quantifier over a constant. fail is reached only if no ParseException
		// is thrown.
		String[] sentences = {"(Man Socrates", "(AND Socrates)", "(_forall Socrates (Man Socrates))"};
		for (int i = 0; i < sentences.length; i++) {
			try {
				Parsing.sentence(sentences[i]);
				fail(sentences[i]);
			} catch (ParseException expected) {
			}
		}
		try {
			// A file without a query element is rejected even when its sentences are well formed.
			Parsing.file("<retriever><sentence> (Man Socrates) </sentence></retriever>");
			fail("a file without <query>");
		} catch (ParseException expected) {
		}
	}
}
