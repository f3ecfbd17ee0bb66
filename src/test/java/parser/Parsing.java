package parser;

import java.io.StringReader;

import retriever.Retriever;

import syntax.Sentence;

/**
 * Test helper: the parser is static, so it is constructed once a JVM, as Project2Frame does, and
 * every input goes through ReInit.
 */
public class Parsing {
	static {
		new RetrieverInputParser(new StringReader(""));
	}

	public static Sentence sentence(String text) throws ParseException {
		RetrieverInputParser.ReInit(new StringReader(text));
		return RetrieverInputParser.Sentence();
	}

	public static Retriever file(String text) throws ParseException {
		RetrieverInputParser.ReInit(new StringReader(text));
		return RetrieverInputParser.CompilationUnit();
	}
}
