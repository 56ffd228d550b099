// Stand-in for Play Core's internal lazy wrapping of a provider.
package servicecore;

public final class LazyProviders {
    public static LazyValue wrap(InstanceProvider provider) {
        return new LazyValue(provider);
    }
}
