// Stand-in for the runtime class of ButterKnife 5.x (com.jakewharton:butterknife), which the app's
// pre-generated X$$ViewInjector classes were made for: each has static inject(Finder, X, Object) and
// reset(X), found by name. The served butterknife 6.1.0 instead instantiates them as
// ButterKnife.Injector, which they are not (every screen using it fails with a ClassCastException).
// The annotations (@InjectView, @OnClick) still come from the served jar.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ButterKnife {

    private ButterKnife() {
    }

    /** Looks views up in the source an injector is given: an activity or a view. */
    public abstract static class Finder {
        static final Finder VIEW = new Finder() {
            @Override
            View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }
        };
        static final Finder ACTIVITY = new Finder() {
            @Override
            View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }
        };

        abstract View findView(Object source, int id);

        @SuppressWarnings("unchecked")
        public <T> T findRequiredView(Object source, int id, String who) {
            View view = findView(source, id);
            if (view == null) {
                throw new IllegalStateException("Required view with id '" + id + "' for " + who + " was not found.");
            }
            return (T) view;
        }
    }

    public static void inject(Activity target) {
        call("inject", target, Finder.ACTIVITY, target);
    }

    public static void inject(Object target, View source) {
        call("inject", target, Finder.VIEW, source);
    }

    public static void reset(Object target) {
        call("reset", target);
    }

    /** Calls the named static method of the injector of the target's class (or of a superclass). */
    private static void call(String name, Object target, Object... finderAndSource) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            Class<?> injector;
            try {
                injector = Class.forName(c.getName() + "$$ViewInjector", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Method m : injector.getMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == finderAndSource.length + 1) {
                    Object[] args = new Object[m.getParameterTypes().length];
                    if (finderAndSource.length == 0) {
                        args[0] = target;
                    } else {
                        args[0] = finderAndSource[0];
                        args[1] = target;
                        args[2] = finderAndSource[1];
                    }
                    try {
                        m.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                                : new RuntimeException("Unable to " + name + " views for " + target, e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException("Unable to " + name + " views for " + target, e);
                    }
                    return;
                }
            }
        }
    }
}
