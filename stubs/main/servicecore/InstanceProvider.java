// Stand-in for Play Core's internal (Dagger-like) provider of an instance.
package servicecore;

public interface InstanceProvider {
    Object get();
}
