/*
 * What a PresenterFactory builds.
 */
package unnamed;

public interface Presenter {
}
