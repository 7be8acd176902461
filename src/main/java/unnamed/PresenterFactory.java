/*
 * Abstract factory whose subclasses build a Presenter from a list of models.
 */
package unnamed;

import java.util.ArrayList;

public abstract class PresenterFactory {
    public abstract Presenter createPresenter(ArrayList models);
}
