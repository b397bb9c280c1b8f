/*
 * Gives ViewModelProvider one shared factory that builds view models by reflection. Each one gets
 * the Application and the repository taken once when the factory is first made, so every view
 * model built here shares that one repository.
 */
package com.caldalia.reader.app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.caldalia.reader.data.MyRepository;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Builds every view model of the app: through its (Application, repository) constructor when it
 * has one, else through its (Application) constructor.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * factory.
     */
    private static volatile AppViewModelFactory INSTANCE;

    private final Application mApplication;
    private final MyRepository mRepository;

    public static AppViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                // Rechecked under the lock so that two threads that both saw null build only one
                // factory; the application passed on any later call is ignored.
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(application, Injection.provideMyRepository());
                }
            }
        }
        return INSTANCE;
    }

    private AppViewModelFactory(Application application, MyRepository repository) {
        this.mApplication = application;
        this.mRepository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            for (Constructor<?> constructor : modelClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                // isAssignableFrom accepts Application or a supertype in the first slot and
                // MyRepository or a supertype in the second; the first such public constructor
                // found is the one used.
                if (types.length == 2 && types[0].isAssignableFrom(Application.class)
                        && types[1].isAssignableFrom(MyRepository.class)) {
                    return modelClass.cast(constructor.newInstance(mApplication, mRepository));
                }
            }
            return modelClass.getConstructor(Application.class).newInstance(mApplication);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException e) {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName(), e);
        } catch (InvocationTargetException e) {
            // Reports the constructor's own exception as the cause instead of the reflective
            // wrapper around it.
            throw new RuntimeException("Cannot create " + modelClass.getName(), e.getCause());
        }
    }
}
