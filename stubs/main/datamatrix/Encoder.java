// Stand-in for ZXing's package-private DataMatrix mode encoder interface
// (com.google.zxing.datamatrix.encoder.Encoder).
package datamatrix;

public interface Encoder {
  void encode(EncoderContext context);
}
