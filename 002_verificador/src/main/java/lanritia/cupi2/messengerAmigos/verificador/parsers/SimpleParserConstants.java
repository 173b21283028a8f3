/*
 * Defines token kind numbers and their display strings. Each int constant is an index into
 * tokenImage, where quoted entries are literal texts and angle-bracketed ones name token patterns;
 * for example, AT = 5 pairs with "@".
 */
package lanritia.cupi2.messengerAmigos.verificador.parsers;

public interface SimpleParserConstants {

  int EOF = 0;
  int AT = 5;
  int OP = 6;
  int CP = 7;
  int FROWN = 8;
  int OQ = 9;
  int CQ = 10;
  int OX = 11;
  int CX = 12;
  int ELIPSE = 13;
  int DOT = 14;
  int OSB = 15;
  int CSB = 16;
  int QT = 17;
  int INT = 18;
  int DIGIT = 19;
  int CAP = 20;
  int LOW = 21;
  int QUE = 22;
  int WORD = 23;
  /**
   * word (24) and WORD (23) differ only in case but are separate kinds, imaged as <word> and
   * <WORD>.
   */
  int word = 24;
  int LETTER = 25;
  int SYMB = 26;
  int ID = 27;
  int EMAIL = 28;

  int DEFAULT = 0;

  /**
   * Entries 1 to 4 are space, carriage return, tab and newline, which have no named constant.
   */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\r\"",
    "\"\\t\"",
    "\"\\n\"",
    "\"@\"",
    "\"(\"",
    "\")\"",
    "\":|\"",
    "\"\\u00bf\"",
    "\"?\"",
    "\"\\u00a1\"",
    "\"!\"",
    "\"...\"",
    "\".\"",
    "\"[\"",
    "\"]\"",
    "\"\\\"\"",
    "<INT>",
    "<DIGIT>",
    "<CAP>",
    "<LOW>",
    "\"Que\"",
    "<WORD>",
    "<word>",
    "<LETTER>",
    "<SYMB>",
    "<ID>",
    "<EMAIL>",
  };

}
