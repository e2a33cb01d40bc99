// Stand-in for top.zibin:Luban (not served by Maven Central): only the members this app calls,
// written from the app's callers.
package top.zibin.luban;

/**
 * Decides per input path whether it is compressed; a path it rejects is handed back unchanged.
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
