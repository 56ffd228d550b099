// Stand-in for Play Core's internal lazy value: built by its provider on the first get, then kept.
package servicecore;

public final class LazyValue {
    private InstanceProvider provider;
    private Object value;

    public LazyValue(InstanceProvider provider) {
        this.provider = provider;
    }

    public synchronized Object get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
