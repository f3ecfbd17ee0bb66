/*
 * Declares a package-private interface in the parser package that has no members.
 */
package parser;

interface UnificationInputParserMarker {}
