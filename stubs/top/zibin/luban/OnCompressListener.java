// Stand-in for top.zibin:Luban (not served by Maven Central): only the members this app calls,
// written from the app's callers.
package top.zibin.luban;

import java.io.File;

/**
 * Compression callbacks, delivered on the main thread. Luban calls the indexed forms (index = the
 * position of the path given to load); their default bodies forward to the plain forms, so a
 * listener may override either pair.
 */
public interface OnCompressListener {

    /** Called before compression of an image starts. */
    void onStart();

    default void onSuccess(int index, File file) {
        onSuccess(file);
    }

    default void onSuccess(File file) {
    }

    default void onError(int index, Throwable e) {
        onError(e);
    }

    default void onError(Throwable e) {
    }
}
