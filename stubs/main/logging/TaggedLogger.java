// Stand-in for Play services' logger: a tag and messages formatted with their arguments.
package logging;

public final class TaggedLogger {
    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public String format(String message, Object[] args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
