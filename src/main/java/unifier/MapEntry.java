/*
 * Pairs one variable with the term it is bound to, as one row of a substitution, and prints it as
 * key = value.
 */
package unifier;

import syntax.Term;
import syntax.Variable;

public class MapEntry {
    Variable key;
    Term value;
 
    MapEntry(Variable key, Term value) {
      this.key = key;
      this.value = value;
    }
    public String print() {
      return key.print() + " = " + value.print();
    }
    public Variable getKey() {
      return key;
    }
    public Term getValue() {
      return value;
    }
  }
