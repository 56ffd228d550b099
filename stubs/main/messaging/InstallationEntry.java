// Stand-in for the messaging SDK's stored installation entry: an installation id and its token.
package messaging;

public final class InstallationEntry {
  private final String id;
  private final Token token;

  public InstallationEntry(String id, Token token) {
    this.id = id;
    this.token = token;
  }

  public String getId() {
    return id;
  }

  public Token getToken() {
    return token;
  }

  public static final class Token {
    private final String value;

    public Token(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }
}
