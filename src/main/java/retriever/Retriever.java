/*
 * Answers queries against a set of asserted logic sentences, using forward-chaining (FC) and
 * backward-chaining (BC) rules. assert_ keeps each accepted sentence as given in asserts1 and
 * keeps a renamed form in asserts2; in asserts2 conjunctions are split, and computeFC keeps adding
 * the facts that FC rules derive until nothing new appears. doQuery dispatches through doOneQuery
 * to conjunctive, CONSISTENT or basic handling. doOneBasicQuery first grows a goal stack from BC
 * rules via addBCQuery and computeBC, then unifies the literal goals with the facts in asserts2.
 * Each answer is a vector of substitution maps, or null on failure, and queryhistory and
 * internalresult record the trace and report of the last query.
 */
package retriever;

import java.util.Date;
import java.util.Vector;

import syntax.AtomicSentence;
import syntax.ComplexSentence;
import syntax.Sentence;

import unifier.MapEntry;
import unifier.Substitution;

/**
 * The retriever works as following:
 * if a new sentence is asserted, a copy of it is added to asserts set 1,
 * then it is renamed and added to asserts set 2.
 * All it's implications are computed and added to asserts set 2.
 * To run a query, first all BC implications are added to the query stack.
 * All atomic queries in query stack are tried against assertion set 2, not 1.
 * After the computation is done, all variables from the internal query process is deleted.
 */

public class Retriever {

    String description;
    /**
     * Holds the sentences exactly as accepted, before renaming. remove indexes into this vector,
     * and everything else is rebuilt from it.
     */
    Vector asserts1;
    /**
     * Holds the renamed facts, rules and derived facts, with conjunctions split and no two entries
     * similar by SimFinder. Queries search only this set.
     */
    Vector asserts2;
    /**
     * Holds the text report of the most recent doQuery, built by setInternalResult.
     */
    String internalresult;
    /**
     * Holds the trace lines of the most recent doQuery; it is cleared when each query starts.
     */
    Vector queryhistory;
    Sentence originalquery;

    public Retriever(String des, Vector ass, Sentence que) {

        // VarRenamer is initialized before the loop because each assert_ renames through it.
        // Sentences that fail isAcceptableAssertion are dropped without notice.
        VarRenamer.init();
        description = des;
        asserts1 = new Vector();
        asserts2 = new Vector();
        internalresult = new String();
        queryhistory = new Vector();
        for (int i = 0; i < ass.size(); i++) {
            assert_((Sentence) ass.elementAt(i));
        }
        originalquery = que;
    }

    public Retriever() {

        VarRenamer.init();
        description = "";
        asserts1 = new Vector();
        asserts2 = new Vector();
        internalresult = new String();
        queryhistory = new Vector();
        originalquery = null;
    }

    public boolean assert_(Sentence s) {

        if (!isAcceptableAssertion(s))
            return false;
        else {
            // The copy is taken before renaming so that asserts1 keeps the sentence's own variable
            // names. rename returns nothing and s itself is then stored, so the caller's object is
            // what ends up in asserts2.
            asserts1.add(s.duplicate());
            VarRenamer.rename(s);
            assertInternal(s);
            return true;
        }
    }

    /**
     * Adds s to asserts2 unless a similar sentence is already there, then runs forward chaining.
     * An AND is asserted conjunct by conjunct and returns true if any conjunct was new. computeFC
     * calls back into this method, and the similarity check keeps that recursion from re-adding a
     * fact it has already derived.
     */
    private boolean assertInternal(Sentence s) {

        if (!isAcceptableAssertion(s))
            return false;

        if (s.getPredicate().equals("AND")) {
            boolean changed = false;
            for (int i = 0; i < s.getSubject().size(); i++) {
                if (assertInternal((Sentence) s.getSubject().elementAt(i)))
                    changed = true;
            }
            return changed;
        } else {
            boolean hassimilar = false;
            for (int k = 0; k < asserts2.size(); k++) {
                // SimFinder keeps static state, so it is reset before each comparison.
                SimFinder.resetMap();
                if (SimFinder.areSimilar((Sentence) asserts2.elementAt(k), s))
                    hassimilar = true;
            }
            if (!hassimilar) {
                asserts2.add(s);
                computeFC();
                return true;
            } else
                return false;
        }

    }

    public void remove(int index) {

        // An index outside asserts1 makes Vector throw ArrayIndexOutOfBoundsException before
        // anything else has changed.
        asserts1.removeElementAt(index);

        // Recompute Assert Set 2
        Vector tempv = asserts1;
        asserts1 = new Vector();
        asserts2.clear();
        VarRenamer.init();
        for (int i = 0; i < tempv.size(); i++) {
            assert_((Sentence) tempv.elementAt(i));
        }
    }

    /**
     * Keeps only FC and BC rules in both sets and drops every fact; asserts2 receives renamed
     * copies of the rules, as assert_ would store them, and no forward chaining runs.
     */
    public void removeAllAsserts() {

        asserts2.clear();
        for (int i = 0; i < asserts1.size(); i++) {
            if (((Sentence) asserts1.elementAt(i)).getPredicate().equals("FC")
                    || ((Sentence) asserts1.elementAt(i)).getPredicate().equals("BC"))
            {
                Sentence rule = ((Sentence) asserts1.elementAt(i)).duplicate();
                VarRenamer.rename(rule);
                asserts2.add(rule);
            } else {
                // Stepping i back means the element that shifted into slot i gets checked. For
                // [p(a), FC(...)], p(a) is removed at i = 0 and the FC rule is then examined at i
                // = 0.
                asserts1.removeElementAt(i);
                i--;
            }
        }
    }

    public Vector doQuery(Sentence q) {

        // The query is copied first because setInternalResult prints this copy, so it must be set
        // before the report is built.
        originalquery = q.duplicate();
        queryhistory.clear();
        Vector publicresult = doOneQuery(q);
        // The report is built before cleanup, so it still lists the bindings of renamed variables
        // and maps that cleanup would merge.
        setInternalResult(publicresult);

        // Post-query clean up
        deleteAllInternalVar(publicresult);
        // Duplicates are removed after internal variables are stripped, because maps that differed
        // only in those bindings become equal then. Two maps that both bind ?x=a plus different
        // prefixed variables both shrink to {?x=a}, and only one is kept.
        deleteIdenticalMap(publicresult);
        return publicresult;
    }

    /**
     * Returns null on failure and a vector of substitution maps on success; an empty vector means
     * success with no bindings. CONSISTENT(p) succeeds with no bindings exactly when the query
     * that invert() builds from p fails.
     */
    private Vector doOneQuery(Sentence q) {

        if (q.getPredicate().equals("CONSISTENT")) {
            Sentence nq = ((Sentence) q.getSubject().elementAt(0)).invert();
            if (doOneBasicQuery(nq) == null)
                return new Vector();
            else
                return null;
        } else if (q.getPredicate().equals("AND"))
            return doConjunctiveQuery(q, 0);
        else {
            return doOneBasicQuery(q);
        }
    }

    /**
     * Answers the conjuncts from pos onward. Each binding of the current conjunct is substituted
     * into the whole conjunction before the rest is tried, so later conjuncts see earlier
     * bindings. With facts p(a), p(b), q(b) and the query AND(p(?x), q(?x)), pos 0 yields maps for
     * ?x=a and ?x=b. With ?x=a the rest becomes q(a), finds no match, and that map is dropped;
     * with ?x=b the rest succeeds and the map is kept.
     */
    private Vector doConjunctiveQuery(Sentence q, int pos) {

        Vector allresults = null;
        Vector thisresult = null;
        Vector restresult = null;

        // The answer for the last conjunct, whether null, empty or maps, is the answer for this
        // tail.
        if (pos == q.getSubject().size() - 1)
            return doOneQuery((Sentence) q.getSubject().elementAt(pos));

        if ((thisresult = doOneQuery((Sentence) q.getSubject().elementAt(pos))) == null)
            return null;

        // Success without bindings leaves q unchanged, so the rest is tried as it is.
        if (thisresult.size() == 0)
            return doConjunctiveQuery(q, pos + 1);

        for (int i = 0; i < thisresult.size(); i++) {
            Vector map = (Vector) thisresult.elementAt(i);
            Sentence tempq = new Substitution().cloneAndSubstituteByMap(q, map);
            // A failing remainder drops this binding. allresults stays null unless some binding
            // leads to success.
            if ((restresult = doConjunctiveQuery(tempq, pos + 1)) != null) {
                if (allresults == null)
                    allresults = new Vector();
                if (restresult.size() == 0)
                    allresults.add(map);
                else
                    for (int j = 0; j < restresult.size(); j++) {
                        Vector combined = combineMaps(map, (Vector) restresult.elementAt(j));
                        // combineMaps never returns null. A merge of two empty maps is skipped,
                        // yet allresults already exists by then, so the call can return an empty
                        // vector, meaning success without bindings.
                        if (combined != null && combined.size() > 0)
                            allresults.add(combined);
                    }
            }
        }
        return allresults;
    }

    /**
     * Builds the goal stack from q and from every goal that BC rules lead to, then collects
     * answers from all goals. Literal goals are unified with each non-rule sentence in asserts2,
     * and the other goals (CONSISTENT or conjunctions from rule bodies) are answered recursively.
     * All answers are pooled, so the result is null only when no goal succeeds.
     */
    private Vector doOneBasicQuery(Sentence q) {

        String qstring = q.print();
        queryhistory.add("ATTEMPTING - ".concat(qstring));

        // Create Backward Search Stack

        Vector bcq = new Vector();
        addBCQuery(bcq, q);

        Vector bcqcopy = new Vector(bcq);
        Vector resultset = null;
        Vector result = null;

        for (int j = 0; j < bcq.size(); j++, bcq = new Vector(bcqcopy)) {
            Sentence tempque = (Sentence) bcq.elementAt(j);
            if (isAtomicOrNegatedAtomic(tempque))
                for (int i = 0; i < asserts2.size(); i++) {
                    Sentence tempass = (Sentence) asserts2.elementAt(i);
                    if (!tempass.getPredicate().equals("FC")
                            && !tempass.getPredicate().equals("BC")) {

                        Substitution st = new Substitution();
                        // Unify runs on a duplicate so that the goal left in the stack is
                        // untouched by whatever unify does to its receiver. Each match adds one
                        // substitution table.
                        if (tempque.duplicate().unify(tempass, st)) {
                            if (resultset == null)
                                resultset = new Vector();
                            resultset.add(st.getSubstitutionTable());
                            queryhistory.add("OK (basic) ".concat(tempque.print()));

                        }
                    }
                }
            else if (isAtomicOrNegatedAtomicOrConsistentOrConjunction(tempque))
                if ((result = doOneQuery(tempque.duplicate())) != null) {
                    if (resultset == null)
                        resultset = new Vector();
                    resultset.addAll(result);
                }
        }
        queryhistory.add(new String(resultset == null ? "FAIL" : "OK  ").concat(" - ")
                .concat(qstring));
        return resultset;
    }

    /**
     * Pushes q only if no goal on the stack is similar to it, then expands the stack with
     * computeBC. This similarity check keeps the mutual recursion with computeBC from pushing the
     * same goal again when a rule body leads back to its head.
     */
    private boolean addBCQuery(Vector bcq, Sentence q) {

        boolean hassimilar = false;
        for (int k = 0; k < bcq.size(); k++) {
            SimFinder.resetMap();
            if (SimFinder.areSimilar((Sentence) bcq.elementAt(k), q))
                hassimilar = true;
        }
        if (!hassimilar) {
            bcq.add(q);
            queryhistory.add("Add Stack: ".concat(q.print()));
            computeBC(bcq);
            return true;
        }
        return false;
    }

    /**
     * Repeats whole passes until a pass derives nothing new. Each pair i < j is tried once per
     * pass, with the literal and the FC rule in either position. assertInternal may grow asserts2
     * during a pass, and the loops reread size(), so new entries are reached in the same pass.
     */
    private void computeFC() {

        boolean changed;
        do {
            changed = false;
            for (int i = 0; i < asserts2.size(); i++) {
                Sentence outer = (Sentence) asserts2.elementAt(i);
                for (int j = i + 1; j < asserts2.size(); j++) {
                    Sentence inner = (Sentence) asserts2.elementAt(j);
                    Sentence deduction = null;
                    if (isAtomicOrNegatedAtomic(outer) && inner.getPredicate().equals("FC"))
                        deduction = deduce(outer, inner);
                    else if (isAtomicOrNegatedAtomic(inner) && outer.getPredicate().equals("FC"))
                        deduction = deduce(inner, outer);
                    if ((deduction != null) && assertInternal(deduction))
                        changed = true;
                }
            }
        } while (changed);
    }

    /**
     * Works like computeFC, but over the goal stack. Each literal goal is matched with the head of
     * each BC rule, and the rule body, with the unifier applied, becomes a new goal. Goals that
     * are CONSISTENT or conjunctions are never expanded here.
     */
    private void computeBC(Vector bcq) {

        boolean changed;
        do {
            changed = false;
            for (int i = 0; i < bcq.size(); i++) {
                Sentence outer = (Sentence) bcq.elementAt(i);
                for (int j = 0; j < asserts2.size(); j++) {
                    Sentence inner = (Sentence) asserts2.elementAt(j);
                    Sentence deduction = null;
                    if (isAtomicOrNegatedAtomic(outer) && inner.getPredicate().equals("BC"))
                        deduction = deduce(outer, inner);
                    if ((deduction != null) && addBCQuery(bcq, deduction))
                        changed = true;
                }
            }
        } while (changed);
    }

    /**
     * Unifies asser with the rule's first argument and returns the second argument with the
     * bindings applied, or null if they do not unify. For FC this goes from antecedent to
     * consequent. For BC, whose first argument is the head, it turns a goal into the body to
     * prove, so the local names fit FC only.
     */
    private Sentence deduce(Sentence asser, Sentence rule) {

        Substitution st = new Substitution();
        Sentence ante = (Sentence) rule.getSubject().elementAt(0);
        Sentence cons = (Sentence) rule.getSubject().elementAt(1);

        if (asser.unify(ante, st))
            return st.cloneAndSubstituteByMap(cons);
        else
            return null;
    }

    /**
     * FC needs a literal antecedent and a consequent that is a literal or a conjunction of
     * literals. BC takes a literal or CONSISTENT head and a body that may also be a conjunction of
     * those. An FC or BC without exactly two arguments, like any other sentence, must be a literal
     * or a conjunction of literals.
     */
    public static boolean isAcceptableAssertion(Sentence s) {

        if (s.getPredicate().equals("FC") && s.getSubject().size() == 2) {
            Sentence ante = (Sentence) s.getSubject().elementAt(0);
            Sentence cons = (Sentence) s.getSubject().elementAt(1);
            return isAtomicOrNegatedAtomic(ante)
                    && isAtomicOrNegatedAtomicOrConjunction(cons);
        } else if (s.getPredicate().equals("BC") && s.getSubject().size() == 2) {
            Sentence cons = (Sentence) s.getSubject().elementAt(0);
            Sentence ante = (Sentence) s.getSubject().elementAt(1);
            return isAtomicOrNegatedAtomicOrConsistent(cons)
                    && isAtomicOrNegatedAtomicOrConsistentOrConjunction(ante);
        } else
            return isAtomicOrNegatedAtomicOrConjunction(s);
    }

    /**
     * Conjunctions must be flat: an AND nested inside an AND is rejected. An AND with no conjuncts
     * passes, since the loop finds nothing to reject.
     */
    public static boolean isAtomicOrNegatedAtomicOrConjunction(Sentence s) {

        if (isAtomicOrNegatedAtomic(s))
            return true;
        else if (s.getPredicate().equals("AND")) {
            for (int i = 0; i < s.getSubject().size(); i++) {
                if (!isAtomicOrNegatedAtomic((Sentence) s.getSubject().elementAt(i)))
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * True for an AtomicSentence or a one-argument NOT whose argument is atomic, once double
     * negations are taken off; the sentence itself is left as written.
     */
    private static boolean isAtomicOrNegatedAtomic(Sentence s) {

        if (s instanceof AtomicSentence)
            return true;
        else if (s.getPredicate().equals("NOT") && s.getSubject().size() == 1) {
            // For example, NOT(NOT(NOT(p))) reduces to NOT(p) and is accepted, while NOT(AND(p,
            // q)) is rejected.
            s = reduceNegation(s);
            return s instanceof AtomicSentence
                    || s.getPredicate().equals("NOT") && s.getSubject().size() == 1
                    && s.getSubject().elementAt(0) instanceof AtomicSentence;
        } else
            return false;
    }

    /**
     * True only for a CONSISTENT with exactly one argument, and that argument must be a literal.
     */
    private static boolean isConsistent(Sentence s) {

        if (s.getPredicate().equals("CONSISTENT") && s.getSubject().size() == 1) {
            return isAtomicOrNegatedAtomic((Sentence) s.getSubject().elementAt(0));
        } else
            return false;
    }

    private static boolean isAtomicOrNegatedAtomicOrConsistent(Sentence s) {

        return isAtomicOrNegatedAtomic(s) || isConsistent(s);
    }

    public static boolean isAtomicOrNegatedAtomicOrConsistentOrConjunction(Sentence s) {

        if (isAtomicOrNegatedAtomicOrConsistent(s))
            return true;
        else if (s.getPredicate().equals("AND")) {
            for (int i = 0; i < s.getSubject().size(); i++) {
                if (!isAtomicOrNegatedAtomicOrConsistent((Sentence) s.getSubject().elementAt(i)))
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Strips pairs of NOT from the outside in. It returns a sub-sentence of s rather than a copy,
     * and returns s itself when there is no double negation.
     */
    private static Sentence reduceNegation(Sentence s) {

        boolean changed;
        do {
            changed = false;
            if (s.getPredicate().equals("NOT") && s.getSubject().size() == 1
                    && ((Sentence) s.getSubject().elementAt(0)).getPredicate().equals("NOT")
                    && ((Sentence) s.getSubject().elementAt(0)).getSubject().size() == 1) {
                s = (Sentence) ((Sentence) s.getSubject().elementAt(0)).getSubject().elementAt(0);
                changed = true;
            }
        } while (changed);
        return s;
    }

    /**
     * Makes a shallow copy: the subject vector is cloned but its elements are shared. Any Sentence
     * other than these two types yields null.
     */
    private Sentence cloneSentence(Sentence s) {

        if (s instanceof AtomicSentence)
            return new AtomicSentence(s.getPredicate(), (Vector) s.getSubject().clone());
        else if (s instanceof ComplexSentence)
            return new ComplexSentence(s.getPredicate(), (Vector) s.getSubject().clone());

        return null;
    }

    /**
     * Concatenates the bindings without checking for conflicting or repeated keys, and never
     * returns null.
     */
    private Vector combineMaps(Vector m1, Vector m2) {

        Vector m = new Vector(m1);
        m.addAll(m2);
        return m;
    }

    /**
     * Two maps count as equal when they have the same size and every binding of the first is
     * found in the second, so {?x=a} and {?y=b} are not equal.
     */
    private boolean equalMaps(Vector m1, Vector m2) {

        if (m1.size() != m2.size())
            return false;
        for (int i = 0; i < m1.size(); i++) {
            MapEntry me1 = (MapEntry) m1.elementAt(i);
            boolean found = false;
            for (int j = 0; j < m2.size(); j++) {
                MapEntry me2 = (MapEntry) m2.elementAt(j);
                if (me1.getKey().equals(me2.getKey()) && me1.getValue().equals(me2.getValue()))
                    found = true;
            }
            if (!found)
                return false;
        }
        return true;
    }

    /**
     * Removes every later map that equals an earlier one, keeping the first of each group in its
     * original order. j is stepped back after each removal so the shifted map is checked.
     */
    private void deleteIdenticalMap(Vector allresults) {

        if (allresults == null)
            return;
        for (int i = 0; i < allresults.size(); i++) {
            Vector outer = (Vector) allresults.elementAt(i);
            for (int j = i + 1; j < allresults.size(); j++) {
                Vector inner = (Vector) allresults.elementAt(j);
                if (equalMaps(outer, inner)) {
                    allresults.removeElementAt(j);
                    j--;
                }
            }
        }
    }

    /**
     * Strips bindings whose variable id starts with VarRenamer.prefix, leaving only the query's
     * own variables. j-- rechecks the entry that shifted into the removed slot, and a map can end
     * up empty this way.
     */
    private void deleteAllInternalVar(Vector allresults) {

        if (allresults == null)
            return;
        for (int i = 0; i < allresults.size(); i++) {
            Vector map = (Vector) allresults.elementAt(i);
            for (int j = 0; j < map.size(); j++) {
                MapEntry me = (MapEntry) map.elementAt(j);
                if (me.getKey().getId().startsWith(VarRenamer.prefix))
                    map.removeElementAt(j--);
            }
        }
    }

    public void setQuery(Sentence q) {

        originalquery = q;
    }

    public String getDescription() {

        return description;
    }

    public Sentence getQuery() {

        return originalquery;
    }

    /**
     * Strings come out in vector order, so index i here matches remove(i).
     */
    public String[] printAsserts1() {

        String[] ass1 = new String[asserts1.size()];
        for (int i = 0; i < asserts1.size(); i++)
            ass1[i] = ((Sentence) asserts1.elementAt(i)).print();

        return ass1;
    }

    public String[] printAsserts2() {

        String[] ass2 = new String[asserts2.size()];
        for (int i = 0; i < asserts2.size(); i++)
            ass2[i] = ((Sentence) asserts2.elementAt(i)).print();

        return ass2;
    }

    public String[] printQueryHistory() {

        String[] que = new String[queryhistory.size()];
        for (int i = 0; i < queryhistory.size(); i++)
            que[i] = (String) queryhistory.elementAt(i);

        return que;
    }

    /**
     * Reads getQuery, so doQuery must set originalquery before calling this. A null result set
     * gives a failure text. Otherwise each map is listed as Result 1, Result 2 and so on, with one
     * key = value line per binding, and both forms end with a timestamp line.
     */
    private void setInternalResult(Vector resultset) {

        String result = "";
        if (resultset == null)
            result = new StringBuffer("Retrieval failed for the sentence: \n   ")
                    .append(getQuery().print()).append("\n").append("***Result generated ")
                    .append(new Date()).append("***\n\n").toString();
        else {

            result = new StringBuffer("Retrieval succeeded for the sentence: \n   ")
                    .append(getQuery().print()).append("\n")
                    .append("with following substitution:\n").toString();

            for (int i = 0; i < resultset.size(); i++) {
                result += new StringBuffer("   Result ").append(i + 1).append("\n").toString();
                Vector map = (Vector) resultset.elementAt(i);
                for (int j = 0; j < map.size(); j++) {
                    MapEntry me = (MapEntry) map.elementAt(j);
                    result += new StringBuffer("   ").append(me.getKey().print()).append(" = ")
                            .append(me.getValue().print()).append("\n").toString();
                }
            }
            result += new StringBuffer("***Result generated ").append(new Date())
                    .append("***\n\n").toString();
        } // else
        internalresult = result;
    }

    public String getInternalResult() {

        return internalresult;
    }
}
