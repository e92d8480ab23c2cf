/*
 * Builds a new view model on every get by calling the class's public constructor that takes an
 * Application. Reflection failures, such as a missing constructor, become a RuntimeException.
 */
package factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;

/**
 * Makes the app's AndroidViewModels with the Application.
 */
public final class AppViewModelFactory {
    public static AppViewModelFactory instance;
    public final Application application;

    public AppViewModelFactory(Application application) {
        this.application = application;
    }

    public final ViewModel get(Class cls) {
        try {
            return (ViewModel) cls.getConstructor(Application.class).newInstance(this.application);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + cls, e);
        }
    }
}
