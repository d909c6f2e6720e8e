/*
 * Declares a source that supplies a title and a body as strings.
 */
package app.diag;

public interface TextSource {
    String getTitle();
    String getBody();
}
