package com.obvelor.snc.reference;

import com.obvelor.editor.IntKey;
import com.obvelor.editor.Project;
import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.VerbiageStrings;

/**
* This is the implementation of the References base node type.
 */
public class References extends AbstractNode {
    
    /**
     * Creates a new instance of References
     *
     */
    References(final Project handler) {
        this(handler, null);
    }
    
    /**
     * Creates a new instance of References with the given handler and source key
     *
     */
    public References(final Project handler, final IntKey source) {
        // Uses the localized name and description and sets the references icon. The four-argument
        // constructor sets no icon.
        this(handler, source, VerbiageStrings.referencesKey, VerbiageStrings.verbiage("REFERENCES_DESC"));
        this.setIcon(IconLoader.getIcon("BTN_REFERENCES"));
    }
    
    /**
     * Creates a new instance of References with the given handler, source key, name and description
     *
     */
    public References(final Project handler, final IntKey source, final String name, final String description) {
        // Name and description are used as given, and no icon is set.
        super(handler, source, name, description);
    }
    
    /**
     * getKey and getType2 are final even though the class is not, so subclasses keep this key and
     * type code.
     */
    @Override
    public final String getKey() {
        return CardType.REFERENCES_KEY;
    }
    
    public final int getType2() {
        return 5516;
    }
    
    @Override
    public boolean isExpanded() {
        return false;
    }
    
}
