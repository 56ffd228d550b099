// Stand-in for ZXing's package-private DataMatrix encoder state
// (com.google.zxing.datamatrix.encoder.EncoderContext): the message, the read position, the
// codewords written so far, the mode asked for next and the symbol chosen for them.
package datamatrix;

import com.google.zxing.datamatrix.encoder.SymbolInfo;

public final class EncoderContext {
  public final String message;
  public final StringBuilder codewords = new StringBuilder();
  public int pos;
  /** The mode an encoder asks to switch to; -1 for none. */
  public int newEncoding = -1;
  public SymbolInfo symbolInfo;

  public EncoderContext(String message) {
    this.message = message;
  }

  public char getCurrentChar() {
    return message.charAt(pos);
  }

  public boolean hasMoreCharacters() {
    return pos < message.length();
  }

  public int getCodewordCount() {
    return codewords.length();
  }

  /** Picks the smallest symbol that holds len data codewords, unless the current one does. */
  public void updateSymbolInfo(int len) {
    if (symbolInfo == null || len > symbolInfo.getDataCapacity()) {
      symbolInfo = SymbolInfo.lookup(len);
    }
  }
}
