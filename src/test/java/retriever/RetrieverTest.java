/*
 * Tests Retriever's storage and reasoning on parsed sentences: asserting facts and FC/BC rules,
 * answering queries as lists of bindings, and clearing facts while keeping rules. It also checks
 * what assert_ refuses to store, and, at the end, the occurs check in unification and SimFinder's
 * similarity test.
 */
package retriever;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import parser.ParseException;
import parser.Parsing;

import unifier.MapEntry;
import unifier.Substitution;

public class RetrieverTest {

	/**
	 * Fails the test as soon as any sentence is refused by assert_.
	 */
	private static Retriever knowledgeBase(String[] sentences) throws ParseException {
		Retriever r = new Retriever();
		for (int i = 0; i < sentences.length; i++)
			assertTrue(sentences[i], r.assert_(Parsing.sentence(sentences[i])));
		return r;
	}

	/** Each answer of the query, as its bindings printed "key = value" and joined by ", ". */
	private static String answers(Retriever r, String query) throws ParseException {
		// doQuery returns null when the query fails. On success it returns a Vector of answers,
		// each a Vector of MapEntry bindings. A non-null result with no bindings prints as "", and
		// answers are separated by "; ".
		Vector result = r.doQuery(Parsing.sentence(query));
		if (result == null)
			return null;
		String s = "";
		for (int i = 0; i < result.size(); i++) {
			Vector map = (Vector) result.elementAt(i);
			s += i == 0 ? "" : "; ";
			for (int j = 0; j < map.size(); j++)
				s += (j == 0 ? "" : ", ") + ((MapEntry) map.elementAt(j)).print();
		}
		return s;
	}

	@Test
	public void aQueryLeavesTheStoredFactsAsTheyWere() throws ParseException {
		// The stored fact has a variable. Two queries bind it differently, Plato then Socrates,
		// and the stored print must not change, so answering must not bind the stored sentence
		// itself.
		Retriever r = knowledgeBase(new String[] {"(Likes ?a (mother ?a))"});
		String[] stored = r.printAsserts2();
		assertEquals("?w = (mother Plato)", answers(r, "(Likes Plato ?w)"));
		assertEquals("?v = (mother Socrates)", answers(r, "(Likes Socrates ?v)"));
		assertArrayEquals(stored, r.printAsserts2());
	}

	@Test
	public void forwardChainingLeavesTheRuleAsItWas() throws ParseException {
		Retriever r = knowledgeBase(new String[] {
			"(FC (Likes ?p (mother ?p)) (Loved ?p))",
			"(Likes Plato ?w)", "(Likes Socrates (mother Socrates))"});
		List stored = Arrays.asList(r.printAsserts2());
		// The stored rule prints with its variables renamed to ?var1. "(Likes Plato ?w)" unifies
		// with the antecedent by binding ?p to Plato, giving "(Loved Plato)".
		assertTrue(stored.toString(), stored.contains("(FC (Likes ?var1 (mother ?var1)) (Loved ?var1))"));
		assertTrue(stored.toString(), stored.contains("(Loved Plato)"));
		assertTrue(stored.toString(), stored.contains("(Loved Socrates)"));
	}

	@Test
	public void recursiveBackwardChainingBeforeAndAfterClearingTheFacts() throws ParseException {
		Retriever r = knowledgeBase(new String[] {
			"(BC (Anc ?x ?y) (Parent ?x ?y))",
			"(BC (Anc ?x ?z) (AND (Parent ?x ?y) (Anc ?y ?z)))",
			"(Parent Tom Bob)", "(Parent Bob Ann)"});
		// Bob comes first, from the direct rule with "(Parent Bob Ann)". Tom follows from the
		// recursive rule, via "(Parent Tom Bob)" and then "(Anc Bob Ann)".
		assertEquals("?y = Bob; ?y = Tom", answers(r, "(Anc ?y Ann)"));

		// removeAllAsserts drops the facts but keeps both BC rules, so the query fails until the
		// facts are asserted again. The answers then use whatever variable name the query uses, as
		// ?a shows.
		r.removeAllAsserts();
		assertEquals(2, r.printAsserts1().length);
		assertNull(answers(r, "(Anc ?y Ann)"));
		r.assert_(Parsing.sentence("(Parent Tom Bob)"));
		r.assert_(Parsing.sentence("(Parent Bob Ann)"));
		assertEquals("?y = Bob; ?y = Tom", answers(r, "(Anc ?y Ann)"));
		assertEquals("?a = Bob; ?a = Tom", answers(r, "(Anc ?a Ann)"));
	}

	@Test
	public void forwardChainingWithAConjunctiveConsequent() throws ParseException {
		Retriever r = knowledgeBase(new String[] {
			"(FC (Man ?x) (AND (Mortal ?x) (Human ?x)))", "(Man Socrates)"});
		List stored = Arrays.asList(r.printAsserts2());
		// An AND consequent is stored as two separate facts, and each can be queried on its own.
		assertTrue(stored.toString(), stored.contains("(Mortal Socrates)"));
		assertTrue(stored.toString(), stored.contains("(Human Socrates)"));
		assertEquals("?h = Socrates", answers(r, "(Human ?h)"));
	}

	@Test
	public void aDoublyNegatedFactIsStoredAndMatched() throws ParseException {
		Retriever r = knowledgeBase(new String[] {
			"(FC (NOT (NOT (Man ?x))) (Mortal ?x))", "(NOT (NOT (Man Socrates)))"});
		assertEquals("?who = Socrates", answers(r, "(Mortal ?who)"));
		// A ground query that holds gives a non-null result with no bindings, printed as "".
		assertEquals("", answers(r, "(NOT (NOT (Man Socrates)))"));
	}

	@Test
	public void consistentHoldsOnlyWhileItsOppositeCannotBeProven() throws ParseException {
		Retriever r = knowledgeBase(new String[] {"(Man Socrates)"});
		// CONSISTENT succeeds while "(NOT (Guilty Socrates))" cannot be proven. After that fact is
		// asserted it fails, while CONSISTENT of the negation succeeds.
		assertEquals("", answers(r, "(CONSISTENT (Guilty Socrates))"));
		r.assert_(Parsing.sentence("(NOT (Guilty Socrates))"));
		assertNull(answers(r, "(CONSISTENT (Guilty Socrates))"));
		assertEquals("", answers(r, "(CONSISTENT (NOT (Guilty Socrates)))"));
	}

	@Test
	public void aConjunctiveQueryJoinsItsBindings() throws ParseException {
		Retriever r = knowledgeBase(new String[] {
			"(Parent Tom Bob)", "(Parent Bob Ann)", "(Parent Bob Joe)", "(Parent Sue Tom)"});
		// Answers follow the order of the stored facts. Tom-Bob finds Ann and Joe; Bob-Ann and
		// Bob-Joe find no child; Sue-Tom finds Bob.
		assertEquals("?x = Tom, ?y = Bob, ?z = Ann; ?x = Tom, ?y = Bob, ?z = Joe; "
				+ "?x = Sue, ?y = Tom, ?z = Bob",
				answers(r, "(AND (Parent ?x ?y) (Parent ?y ?z))"));
		// Nobody's parent is Sue, so no ?y fits and the whole conjunction fails.
		assertNull(answers(r, "(AND (Parent ?x ?y) (Parent ?y Sue))"));
	}

	@Test
	public void assertRefusesWhatItCannotStore() throws ParseException {
		Retriever r = new Retriever();
		// Refused forms are a disjunction, an FC rule with an AND antecedent, a universal
		// sentence, and a triply nested NOT. Afterwards both printed lists are empty.
		String[] refused = {"(OR (Man Socrates) (God Socrates))",
			"(FC (AND (Man ?x) (Greek ?x)) (Mortal ?x))", "(_forall ?x (Man ?x))",
			"(NOT (NOT (NOT)))"};
		for (int i = 0; i < refused.length; i++)
			assertFalse(refused[i], r.assert_(Parsing.sentence(refused[i])));
		assertEquals(0, r.printAsserts1().length);
		assertEquals(0, r.printAsserts2().length);
	}

	@Test
	public void unifyFailsTheOccursCheck() throws ParseException {
		// ?x becomes (f ?y), and ?y would then have to equal (f (f ?y)), which contains ?y, so
		// unification fails. With ?z in place of ?x, ?y becomes (f ?z) and unification succeeds.
		assertFalse(Parsing.sentence("(P ?x (f ?x))")
				.unify(Parsing.sentence("(P (f ?y) ?y)"), new Substitution()));
		assertTrue(Parsing.sentence("(P ?x (f ?z))")
				.unify(Parsing.sentence("(P (f ?y) ?y)"), new Substitution()));
	}

	@Test
	public void similarTellsARenamingFromAMerge() throws ParseException {
		// A one-to-one renaming of variables counts as similar. Merging two variables into one, or
		// differing constants, does not.
		assertTrue(SimFinder.areSimilar(Parsing.sentence("(P ?x ?y)"), Parsing.sentence("(P ?a ?b)")));
		assertFalse(SimFinder.areSimilar(Parsing.sentence("(P ?x ?y)"), Parsing.sentence("(P ?x ?x)")));
		assertFalse(SimFinder.areSimilar(Parsing.sentence("(P ?x Q)"), Parsing.sentence("(P ?y R)")));
	}
}
