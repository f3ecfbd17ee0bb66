/*
 * Defines the token kind numbers and lexical state numbers for the retriever input parser. The
 * tokenImage array gives a printable form of each token kind, indexed by that kind number.
 */
package parser;

public interface RetrieverInputParserConstants {

  int EOF = 0;
  int SINGLE_LINE_COMMENT = 6;
  int FORMAL_COMMENT = 9;
  int MULTI_LINE_COMMENT = 10;
  int INPUT_HEAD = 12;
  int INPUT_TAIL = 13;
  int DESCRIPTION_HEAD = 14;
  int DESCRIPTION_TAIL = 15;
  int SENTENCE_HEAD = 16;
  int SENTENCE_TAIL = 17;
  int QUERY_HEAD = 18;
  int QUERY_TAIL = 19;
  int FUNCTOR = 20;
  int PREDICATE = 21;
  int VARIABLE = 22;
  int CONSTANT = 23;
  int STRING_LITERAL = 24;
  int LETTER = 25;
  int DIGIT = 26;
  int FORALL = 27;
  int EXISTS = 28;

  /**
   * These are lexical state numbers, which form a separate range from token kinds, so DEFAULT and
   * EOF can both be 0 without a clash.
   */
  int DEFAULT = 0;
  int IN_FORMAL_COMMENT = 1;
  int IN_MULTI_LINE_COMMENT = 2;

  /**
   * Indexed by token kind, so entry 12 is the retriever open tag matching INPUT_HEAD. Kinds with
   * no named constant, such as 1 to 5 for whitespace, still hold a slot so the indexes line up.
   */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "\"\\f\"",
    "<SINGLE_LINE_COMMENT>",
    "<token of kind 7>",
    "\"/*\"",
    "\"*/\"",
    "\"*/\"",
    "<token of kind 11>",
    "\"<retriever>\"",
    "\"</retriever>\"",
    "\"<description>\"",
    "\"</description>\"",
    "\"<sentence>\"",
    "\"</sentence>\"",
    "\"<query>\"",
    "\"</query>\"",
    "<FUNCTOR>",
    "<PREDICATE>",
    "<VARIABLE>",
    "<CONSTANT>",
    "<STRING_LITERAL>",
    "<LETTER>",
    "<DIGIT>",
    "\"_forall\"",
    "\"_exists\"",
    "\"(\"",
    "\")\"",
  };

}
