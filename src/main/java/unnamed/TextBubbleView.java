/*
 * A one-method contract for turning an edit state on or off.
 */
package unnamed;

public interface TextBubbleView {
    void setInEdit(boolean inEdit);
}
