/*
 * Holds the editor's workspace preferences in memory. It reads them from the stored preferences
 * text into fields and writes them back out as a kxml element tree. The constructor sets the
 * defaults and registers an AutoSaveScheduler as the first listener. loadWorkspace then overwrites
 * whichever fields the stored document names, and toElement rebuilds a document from the current
 * fields plus the live window bounds. Fonts, text color and the four background colors are static,
 * so every instance and every clone shares them, and a load through any one instance changes them
 * for all. Getters and setters expose the rest; getFilter, getRecentPaths and getLastPath compute
 * or filter what they return rather than handing back the raw field.
 */
package com.obvelor.editor;

import com.obvelor.product.Resource;
import com.obvelor.snc.reference.TextBounds;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.ColorUtils;
import com.obvelor.ui.util.DefaultStyles;
import com.obvelor.ui.util.FilterSettings;
import com.obvelor.ui.util.UiUtil;
import com.obvelor.ui.util.XmlValues;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.kxml.Attribute;
import org.kxml.kdom.Document;
import org.kxml.kdom.Element;
import org.kxml.parser.XmlParser;

/**
 * Implements Cloneable so that clone() can call super.clone() without it throwing
 * CloneNotSupportedException; the class is final, so no subclass can change how copies are made.
 */
public final class WorkspaceSettings implements Cloneable
{

    // the application settings
    private ArrayList projects;
    /**
     * Not required to be a member of projects; when it is absent from that list, getSelectedIndex
     * reports -1.
     */
    private Project selectedProject;
    /**
     * Listeners told about page changes in insertion order; the constructor puts defaultListener
     * here before anything else can register.
     */
    private ArrayList listeners;
    /**
     * Built in the constructor around this instance and used to read the preferences text, open
     * projects and report errors with a message.
     */
    private WorkspaceManager manager;
    /**
     * Stays null until loadWorkspace reads a filter element or getFilter fills it with
     * FilterSettings.defaults().
     */
    private FilterSettings filter;
    /**
     * Taken from the root element's version attribute; it stays 0.0 when that attribute is missing
     * or not a number, and it is only compared against 1.0.
     */
    private double version;

    /**
     * The font and color fields marked static belong to the class, not to an instance, so every
     * WorkspaceSettings object reads and writes the same values.
     */
    private static Font defaultFont;
    private static Font editFont;
    private static Font treeFont;
    private static Font deckFont;
    /**
     * Has no default in the static block, so it is null until a font-menu element is loaded;
     * toElement leaves the font-menu element out while it is null.
     */
    private static Font menuFont;
    private static Color textColor;
    private boolean previousProjectsOnStart;
    private boolean desktopMaximized;
    private boolean skipDesktopBounds;
    /**
     * Relative placement of the main window; it stays null unless all four rel-* attributes of the
     * desktop element are read.
     */
    private TextBounds desktopBounds;
    private TextBounds explorerBounds;
    private boolean saveTrash;
    private boolean autoCheckSpelling;
    /**
     * Read from and written to the element named spelling-word-list, not one named after the
     * count.
     */
    private int spellingWordCount;
    private File spellingWordListFile;
    private boolean enableCustomSpellings;
    private boolean autoMarkReferences;
    private int navBarAlignment;
    private boolean navBarVisible;
    private int explorerViewMode;
    private boolean explorerVisible;
    /**
     * Backing list for recent paths. It can grow past recentPathLimit, but getRecentPaths and
     * toElement only ever expose the first recentPathLimit entries.
     */
    private ArrayList recentPaths;
    /**
     * Upper bound on how many recent paths getRecentPaths returns and toElement writes.
     */
    private int recentPathLimit;

    private Color referenceColor;
    private Color spellingColor;
    private Color highlighterColor;
    /**
     * backgroundColor is the base for the deep, subtle and edge colors below; setBackgroundColor
     * recomputes all three whenever the base changes.
     */
    private static Color backgroundColor;
    private static Color backgroundDeepColor;
    private static Color backgroundSubtleColor;
    private static Color backgroundEdgeColor;
    private boolean enableDeckBgColor;
    private boolean enableDeckDesignation;
    private boolean enableCardBgColor;
    private boolean enableSound;


    private ArrayList favoriteColors;
    private ArrayList customSpellingWords;
    /**
     * The selected project's path as a plain string, taken from the selected-project element;
     * loading does not turn it into a Project.
     */
    private String selectedProjectPath;

    /**
     * Raw value as loaded or set; getLastPath returns null in place of a file that no longer
     * exists.
     */
    private File lastPath;
    
    /**
     * ScriptItem objects built from the apple-scripts element; each is written back through its
     * own toElement.
     */
    private ArrayList appleScripts;

    private WindowFrame explorerWindow;

    private boolean autoSave;
    /**
     * Minutes between automatic saves, stored in the frequency-min attribute.
     */
    private int autoSaveFrequency;
    /**
     * Number of backup files kept by auto-save; -1 is a value loadWorkspace treats specially when
     * it reads the new-file attribute.
     */
    private int autoSaveBackupCount;
    private boolean autoOpenFlag;
    /**
     * The AutoSaveScheduler created for this instance; it is also the first entry of listeners.
     */
    private AutoSaveScheduler defaultListener;
    private boolean autoCap;

    private boolean explorerCardIndexVisible;
    private boolean explorerIndexVisible;
    private boolean explorerOtherVisible;
    
    private int qpWidth;
    /**
     * Starts at -1 and stays there until a stored explorer-dock-width value or the setter replaces
     * it.
     */
    private int explorerDockWidth;

    private String extraSetting;

    /**
     * Each name is built with new String, so it is a distinct object from any equal literal;
     * compare these with equals, never with ==.
     */
    protected static final String workspaceFileName = new String("workspace.xml");
    protected static final String legacyWorkspaceFileName = new String("workspace_1_6.xml");
    protected static final String errorLogFileName = new String("error.log");
    /**
     * Both resource constants alias the values held by Resource rather than building their own
     * File objects.
     */
    protected static final File defaultResourceFile = Resource.defaultFile;
    protected static final File defaultResourceDir = Resource.defaultDir;

    static
    {
        // The static block runs once when the class loads. Creating a new WorkspaceSettings later
        // does not reset these fonts or colors, so values set by an earlier load or setter remain
        // in place.
        defaultFont = new Font("Courier", Font.PLAIN, 13);
        editFont = new Font("Courier", Font.PLAIN, 13);
        // The tree and deck fonts start as the same Font object as the edit font. Replacing
        // editFont later through setEditFont does not change them, because only the field is
        // reassigned.
        treeFont = editFont;
        deckFont = editFont;
        textColor = Color.black;

        // set the screen background color
        backgroundColor = UiUtil.tabLightColor;
        // Derived once from the UI's light tab color; setBackgroundColor repeats these same three
        // derivations for any new base color.
        backgroundDeepColor = ColorUtils.darken(backgroundColor);
        backgroundSubtleColor = ColorUtils.darkenBy(backgroundColor, 0.03f);
        backgroundEdgeColor = ColorUtils.brighten(backgroundColor, 0.15f);
    }

    /**
     * Sets an instance's defaults. None of the static fonts or colors are touched here, so a
     * second instance inherits whatever the first one loaded.
     */
    public WorkspaceSettings()
    {
        this.projects = new ArrayList();
        // A workspace with no preferences text keeps version 0.0, so loadWorkspace still adds the
        // default filter entry.
        this.version = 0.0;

        // the defaults - if nothing ever changes, these settings will be used
        this.previousProjectsOnStart = true;
        this.desktopMaximized = true;
        this.skipDesktopBounds = false;
        // Null bounds mean no stored window placement. The desktop and explorer bounds are filled
        // only by loadWorkspace, when a stored element carries all four rel-* values.
        this.desktopBounds = null;
        this.explorerBounds = null;
        this.saveTrash = true;
        this.autoCheckSpelling = true;
        this.spellingWordCount = 1;
        this.spellingWordListFile = null;
        this.enableCustomSpellings = true;
        // explorerViewMode 1 is the default; toElement writes explorer bounds only when the mode
        // is 0.
        this.explorerViewMode = 1;
        this.explorerVisible = false;

        this.recentPaths = new ArrayList();
        this.recentPathLimit = 5;

        // reference, spelling and highlighter colors
        this.referenceColor = new Color(51, 153, 51);
        this.spellingColor = Color.blue;
        this.highlighterColor = Color.yellow;

        this.enableDeckBgColor = false;
        this.enableDeckDesignation = false;
        this.autoMarkReferences = true;

        this.enableCardBgColor = true;

        this.enableSound = true;

        this.navBarAlignment = 7;

        this.navBarVisible = true;
        // The manager is handed this instance before the lists and auto-save fields below are
        // assigned, so those are still unset while the WorkspaceManager constructor runs.
        this.manager = new WorkspaceManager(this);

        this.favoriteColors = new ArrayList();
        this.customSpellingWords = new ArrayList();
        this.selectedProjectPath = null;
        this.lastPath = null;
        this.appleScripts = new ArrayList();
        this.explorerWindow = null;

        this.autoSave = false;
        this.autoSaveFrequency = 10;
        this.autoSaveBackupCount = 1;
        this.autoOpenFlag = false;
        this.autoCap = true;
        
        this.explorerCardIndexVisible = false;
        this.explorerIndexVisible = false;
        this.explorerOtherVisible = false;
        
        this.qpWidth = 450;
        // -1 is written to and read from the file like any other value.
        this.explorerDockWidth = -1;
        
        this.extraSetting = null;

        this.listeners = new ArrayList();
        // The scheduler gets this instance after every setting above is in place and is added to
        // listeners before any caller can register one.
        this.defaultListener = new AutoSaveScheduler(this);
        listeners.add(defaultListener);
    }

    /**
     * This method extracts the data from the XML element and transfers the
     * data to this WorkspaceSettings instance.
     */
    public final void loadWorkspace()
    {
        // Reads the preferences text, parses it into a kxml document and walks the root's children
        // once. Each child whose name is known overwrites the matching field, and names that are
        // not known are ignored.
        Element preferences, child;
        Document doc = new Document();
        String preferencesFileContents;
        Attribute attribute = null;
        Double xPos, yPos, width, height;
        FilterSettings filter;

        // When no preferences text is available the whole parse is skipped. Only the version check
        // at the end runs, and it adds the default filter entry.
        preferencesFileContents = WorkspaceManager.readPreferences();

        if (preferencesFileContents != null)
        {
            try
            {
                // A malformed document throws here, before any field changes, and lands in the
                // catch at the end of the method.
                doc.parse(new XmlParser(new StringReader(preferencesFileContents)));

                preferences = doc.getRootElement();

                // A version that is not a number is swallowed, so such a file is treated like a
                // pre-1.0 file and gets the default filter entry.
                if ((attribute = preferences.getAttribute(DefaultStyles.ATTR_VERSION)) != null)
                {
                    try
                    {
                        this.version = Double.parseDouble(attribute.getValue());
                    }
                    catch (NumberFormatException e)
                    {
                        // ignore, default version = 0.0
                    }
                }

                // The names are tested by three separate if-chains: font through favorite-colors,
                // filter through apple-scripts, and auto-save on its own. Because each name
                // appears in only one chain, at most one branch acts on a child.
                for (int n = 0; n < preferences.getChildCount(); n++)
                {
                    // look for all children of type element
                    if (preferences.getType(n) == 4)
                    {
                        child = (Element) preferences.getChild(n);

                        if (child.getName().equals("font"))
                        {
                            // These assignments go through this but write static fields, so
                            // loading preferences into one instance changes the fonts for every
                            // instance.
                            this.defaultFont = XmlValues.parseFont(child);
                        }

                        else if (child.getName().equals("font-edit"))
                        {
                            this.editFont = XmlValues.parseFont(child);
                        }

                        else if (child.getName().equals("font-tree"))
                        {
                            this.treeFont = XmlValues.parseFont(child);
                        }

                        else if (child.getName().equals("font-deck"))
                        {
                            this.deckFont = XmlValues.parseFont(child);
                        }

                        else if (child.getName().equals("font-menu"))
                        {
                            this.menuFont = XmlValues.parseFont(child);
                        }

                        else if (child.getName().equals("text-color"))
                        {
                            try
                            {
                                // Each color has its own NumberFormatException guard, so a bad
                                // color value keeps the previous color and the loop goes on to the
                                // next child.
                                this.textColor = XmlValues.parseColor(child.getText());
                            }
                            catch (NumberFormatException e)
                            {
                                // ignore
                            }
                        }

                        else if (child.getName().equals("reference-color"))
                        {
                            try
                            {
                                this.referenceColor = XmlValues.parseColor(child.getText());
                            }
                            catch (NumberFormatException e)
                            {
                                // ignore
                            }
                        }

                        else if (child.getName().equals("spelling-color"))
                        {
                            try
                            {
                                this.spellingColor = XmlValues.parseColor(child.getText());
                            }
                            catch (NumberFormatException e)
                            {
                                // ignore
                            }
                        }

                        else if (child.getName().equals("highlighter-color"))
                        {
                            try
                            {
                                this.highlighterColor = XmlValues.parseColor(child.getText());
                            }
                            catch (NumberFormatException e)
                            {
                                // ignore
                            }
                        }

                        else if (child.getName().equals("background-color"))
                        {
                            try
                            {
                                // Goes through setBackgroundColor rather than assigning the field,
                                // so the deep, subtle and edge colors are recomputed from the
                                // loaded base.
                                setBackgroundColor(XmlValues.parseColor(child.getText()));
                            }
                            catch (NumberFormatException e)
                            {
                                // ignore
                            }
                        }

                        else if (child.getName().equals("enable-deck-bg-color"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                // new Boolean(String) yields true only for "true", ignoring case;
                                // any other text, including "yes" or "1", gives false.
                                this.enableDeckBgColor = new Boolean(attribute.getValue()).booleanValue();
                            }
                        }

                        else if (child.getName().equals("enable-deck-designation"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                this.enableDeckDesignation = new Boolean(attribute.getValue()).booleanValue();
                            }
                        }

                        else if (child.getName().equals("enable-card-bg-color"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                this.enableCardBgColor = new Boolean(attribute.getValue()).booleanValue();
                            }
                        }

                        else if (child.getName().equals("favorite-colors"))
                        {

                            // The favorites are collected into a fresh list that replaces the old
                            // one, so stored favorites are never merged with existing ones.
                            // Children with other names are skipped.
                            ArrayList colors = new ArrayList();

                            for (int n2 = 0; n2 < child.getChildCount(); n2++)
                            {
                                // look for all children of type element
                                if (child.getType(n2) == 4)
                                {
                                    Element color2 = (Element) child.getChild(n2);

                                    if (color2.getName().equals(DefaultStyles.ELEMENT_COLOR))
                                    {
                                        // This parse has no local guard, so a
                                        // NumberFormatException here leaves the main catch to
                                        // handle it, and every later child of the root is not
                                        // read.
                                        colors.add(XmlValues.parseColor(color2.getText()));
                                    }
                                }
                            }
                            this.favoriteColors = colors;
                        }

                        // This test begins the second if-chain, so it is evaluated even after a
                        // branch of the first chain has matched.
                        if (child.getName().equals("filter"))
                        {
                            // The local variable shadows the filter field; the field is replaced
                            // only after loadFrom returns, so a failing loadFrom leaves the old
                            // filter in place.
                            filter = new FilterSettings();
                            filter.loadFrom(child);
                            this.filter = filter;
                        }

                        else if (child.getName().equals("previous-projects-on-start"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                this.previousProjectsOnStart = new Boolean(attribute.getValue()).booleanValue();
                            }
                        }

                        else if (child.getName().equals("auto-check-spelling"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                this.autoCheckSpelling = new Boolean(attribute.getValue()).booleanValue();
                            }
                        }

                        else if (child.getName().equals("spelling-word-list"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                // new Integer throws NumberFormatException on text that is not a
                                // number. That is caught only by the outer catch, which ends the
                                // loop, so all later settings keep their defaults.
                                this.spellingWordCount = new Integer(attribute.getValue()).intValue();
                            }
                        }

                        else if (child.getName().equals("spelling-word-list-file"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_PATH)) != null)
                            {
                                this.spellingWordListFile = new File(attribute.getValue());
                            }
                        }

                        else if (child.getName().equals("enable-custom-spellings"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                this.enableCustomSpellings = new Boolean(attribute.getValue()).booleanValue();
                            }
                        }

                        else if (child.getName().equals("auto-mark-references"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                this.autoMarkReferences = new Boolean(attribute.getValue()).booleanValue();
                            }
                        }

                        else if (child.getName().equals("auto-cap"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                this.autoCap = new Boolean(attribute.getValue()).booleanValue();
                            }
                        }

                        else if (child.getName().equals("save-trash"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                this.saveTrash = new Boolean(attribute.getValue()).booleanValue();
                            }
                        }

                        else if (child.getName().equals("nav-bar-alignment"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                this.navBarAlignment = new Integer(attribute.getValue()).intValue();
                            }
                        }

                        else if (child.getName().equals("nav-bar-visible"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                this.navBarVisible = new Boolean(attribute.getValue()).booleanValue();
                            }
                        }

                        else if (child.getName().equals("explorer-card-index-visible"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                this.explorerCardIndexVisible = new Boolean(attribute.getValue()).booleanValue();
                            }
                        }

                        else if (child.getName().equals("explorer-index-visible"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                this.explorerIndexVisible = new Boolean(attribute.getValue()).booleanValue();
                            }
                        }

                        else if (child.getName().equals("enable-sound"))
                        {

                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                this.enableSound = new Boolean(attribute.getValue()).booleanValue();
                            }
                        }

                        else if (child.getName().equals(DefaultStyles.ELEMENT_PROJECT_FILE))
                        {

                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_PATH)) != null)
                            {
                                customSpellingWords.add(attribute.getValue());
                            }
                        }

                        else if (child.getName().equals(DefaultStyles.ELEMENT_RECENT_PATH))
                        {
                            // a recent path was found
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                String path = attribute.getValue();
                                // getRecentPaths only shows the first recentPathLimit entries, so
                                // the duplicate check and the add both work through that view.
                                // With the limit of 5 and stored paths a to g, a through e fill
                                // the list, f is added at index 5 and g is inserted at index 5
                                // ahead of f; neither f nor g is visible afterwards or written by
                                // the next save.
                                if (!getRecentPaths().contains(path))
                                {
                                    getRecentPaths().add(path);
                                }
                            }
                        }

                        else if (child.getName().equals("last-path"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                // The path is stored even if the file no longer exists;
                                // getLastPath applies the existence check when the value is read.
                                File f  = new File(attribute.getValue());
                                this.lastPath = f;
                            }
                        }

                        else if (child.getName().equals("selected-project"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_PATH)) != null)
                            {
                                String path = attribute.getValue();
                                // Only the string is kept here; this method never looks the path
                                // up in projects or sets selectedProject.
                                this.selectedProjectPath = path;
                            }
                        }

                        else if (child.getName().equals("desktop"))
                        {
                            // The four Doubles are shared with the explorer branch. They are reset
                            // so that an explorer element missing one rel-* value cannot reuse a
                            // value left over from the desktop element.
                            xPos = null;
                            yPos = null;
                            width = null;
                            height = null;

                            if ((attribute = child.getAttribute("maximized")) != null)
                            {
                                this.desktopMaximized = new Boolean(attribute.getValue()).booleanValue();
                            }

                            if ((attribute = child.getAttribute("rel-xpos")) != null)
                            {
                                xPos = DefaultStyles.parseDouble(attribute.getValue());
                            }

                            if ((attribute = child.getAttribute("rel-ypos")) != null)
                            {
                                yPos = DefaultStyles.parseDouble(attribute.getValue());
                            }

                            if ((attribute = child.getAttribute("rel-width")) != null)
                            {
                                width = DefaultStyles.parseDouble(attribute.getValue());
                            }

                            if ((attribute = child.getAttribute("rel-height")) != null)
                            {
                                height = DefaultStyles.parseDouble(attribute.getValue());
                            }

                            // All four values are needed. If any one is missing, desktopBounds
                            // keeps its earlier value, null by default, instead of taking a
                            // partial rectangle.
                            if (xPos != null && yPos != null && width != null && height != null)
                            {
                                this.desktopBounds =
                                    new TextBounds(
                                    xPos.doubleValue(),
                                    yPos.doubleValue(),
                                    width.doubleValue(),
                                    height.doubleValue());
                            }
                        }

                        else if (child.getName().equals("explorer"))
                        {
                            xPos = null;
                            yPos = null;
                            width = null;
                            height = null;

                            if ((attribute = child.getAttribute("visible")) != null)
                            {
                                this.explorerVisible = new Boolean(attribute.getValue()).booleanValue();
                            }

                            if ((attribute = child.getAttribute("view-mode")) != null)
                            {
                                // The stored view mode decides whether the next save writes
                                // explorer bounds, since toElement writes them only in mode 0.
                                this.explorerViewMode = new Integer(attribute.getValue()).intValue();
                            }

                            if ((attribute = child.getAttribute("rel-xpos")) != null)
                            {
                                xPos = DefaultStyles.parseDouble(attribute.getValue());
                            }

                            if ((attribute = child.getAttribute("rel-ypos")) != null)
                            {
                                yPos = DefaultStyles.parseDouble(attribute.getValue());
                            }

                            if ((attribute = child.getAttribute("rel-width")) != null)
                            {
                                width = DefaultStyles.parseDouble(attribute.getValue());
                            }

                            if ((attribute = child.getAttribute("rel-height")) != null)
                            {
                                height = DefaultStyles.parseDouble(attribute.getValue());
                            }

                            // Like the desktop bounds, explorerBounds is set only when rel-xpos,
                            // rel-ypos, rel-width and rel-height are all present.
                            if (xPos != null && yPos != null && width != null && height != null)
                            {
                                this.explorerBounds =
                                    new TextBounds(
                                    xPos.doubleValue(),
                                    yPos.doubleValue(),
                                    width.doubleValue(),
                                    height.doubleValue());
                            }
                        }

                        else if (child.getName().equals("explorer-dock-width"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                this.explorerDockWidth = new Integer(attribute.getValue()).intValue();
                            }
                        }

                        else if (child.getName().equals("qp-width"))
                        {
                            if ((attribute = child.getAttribute(DefaultStyles.ATTR_VALUE)) != null)
                            {
                                this.qpWidth = new Integer(attribute.getValue()).intValue();
                            }
                        }

                        else if (child.getName().equals("apple-scripts"))
                        {
                            // A fresh list is built and replaces appleScripts, and only children
                            // named script become ScriptItem objects.
                            ArrayList scripts = new ArrayList();

                            for (int n2 = 0; n2 < child.getChildCount(); n2++)
                            {
                                // look for all children of type element
                                if (child.getType(n2) == 4)
                                {
                                    Element script2 = (Element) child.getChild(n2);

                                    if (script2.getName().equals("script"))
                                    {
                                        scripts.add(new ScriptItem(script2));
                                    }
                                }
                            }
                            this.appleScripts = scripts;
                        }

                        // The third chain starts here. The mere presence of an auto-save element
                        // turns auto-save on, since toElement writes that element only while
                        // autoSave is true.
                        if (child.getName().equals("auto-save"))
                        {
                            this.autoSave = true;

                            if ((attribute = child.getAttribute("frequency-min")) != null)
                            {
                                this.autoSaveFrequency = new Integer(attribute.getValue()).intValue();
                            }

                            if ((attribute = child.getAttribute("backup-count")) != null)
                            {
                                this.autoSaveBackupCount = new Integer(attribute.getValue()).intValue();

                                // Example: backup-count="-1" with new-file="false" becomes 1. With
                                // new-file="true", or with no new-file attribute, the count stays
                                // -1. toElement never writes new-file, so a saved -1 reloads as
                                // -1.
                                if (this.autoSaveBackupCount == -1)
                                {
                                    if ((attribute = child.getAttribute("new-file")) != null)
                                    {
                                        if (new Boolean(attribute.getValue()).booleanValue() == false)
                                        {
                                            this.autoSaveBackupCount = 1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Fields read before the failing child keep their loaded values and later ones
                // keep their defaults; the error is only reported, never rethrown.
                manager.describeError(e, "Error reading the workspace preferences file.");
            }
        }

        // workspace files older than version 1.0 get the default filter entry
        if (version < 1.0)
        {
            // getFilter creates the default filter when none was loaded, so this runs even when no
            // preferences text was read.
            FilterSettings filter1 = this.getFilter();
            filter1.addDefaultEntry(CardType.DEFAULT_ENTRY);
        }

    }

    public final Project getSelectedProject()
    {
        return this.selectedProject;
    }

    public final int getSelectedIndex()
    {
        // indexOf compares with equals and returns -1 when no project is selected or the selected
        // one is not in projects.
        return projects.indexOf(this.selectedProject);
    }

    public final WorkspaceManager getWorkspaceManager()
    {
        return manager;
    }

    /**
     * Opens the project file at the given path (a file the system asks the program to open);
     * a failure is written to the error log.
     */
    public final void openFile(String path)
    {
        try
        {
            // Any exception from opening, including one for a missing file, is passed to
            // describeError with the path in the message and does not reach the caller.
            manager.openProject(new File(path));
        }
        catch (Exception ex)
        {
            manager.describeError(ex, "Error opening project, " + path + ".");
        }
    }

    public final void addListener(DeckEventListener listener)
    {
        // No duplicate check is made, so a listener added twice is notified twice per event.
        listeners.add(listener);
    }

    public final void removeListener(DeckEventListener listener)
    {
        // ArrayList.remove takes out only the first equal entry, so a listener added twice needs
        // two removals.
        listeners.remove(listener);
    }

    public final void notifyListeners(PageChangeEvent event)
    {
        // Listeners run in the order they were added, starting with the auto-save scheduler.
        // Adding or removing a listener from inside handleEvent changes the list during the
        // for-each and throws ConcurrentModificationException.
        for (DeckEventListener listener: (ArrayList<DeckEventListener>)listeners)
        {
            listener.handleEvent(event);
        }
    }

    public final ArrayList getProjects()
    {
        // Returns the live list, not a copy; changes made by the caller are what toElement later
        // saves.
        return projects;
    }
    protected final void setProjects(ArrayList projects)
    {
        // Replaces the list reference, so getSelectedIndex and toElement work on the new list from
        // now on.
        this.projects = projects;
    }

    public final FilterSettings getFilter()
    {
        // Lazy creation means callers always get a non-null filter, even before any load or after
        // setFilter(null).
        if (this.filter == null)
        {
            this.filter = FilterSettings.defaults();
        }

        return this.filter;
    }

    /**
     * super.clone copies every field as it is. Only the filter and the script list get copies of
     * their own, and ArrayList.clone copies the list, not the ScriptItem objects in it. The
     * projects, listeners, recent paths, favorite colors and custom spelling words stay shared
     * with the original.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException
    {
        // Besides the fields the javadoc lists, the manager and defaultListener references are
        // shared, so the copy's manager is the one built around the original instance.
        final WorkspaceSettings clone = (WorkspaceSettings) super.clone();
        // Goes through getFilter so a null filter is replaced by defaults before it is cloned,
        // which keeps the clone's filter non-null.
        clone.filter = (FilterSettings)this.getFilter().clone();
        clone.appleScripts = (ArrayList) this.appleScripts.clone();
        return clone;
    }

    /**
     * The static getters return the class-wide values, which are the same whichever instance last
     * loaded or set them.
     */
    public static Font getDefaultFont()
    {
        return defaultFont;
    }

    public static Font getEditFont()
    {
        return editFont;
    }
    public static Font getTreeFont()
    {
        return treeFont;
    }

    public static Font getDeckFont()
    {
        return deckFont;
    }

    public static Font getMenuFont()
    {
        return menuFont;
    }

    public static Color getTextColor()
    {
        return textColor;
    }

    /**
     * The base background color; the three getters after it return colors derived from it by
     * ColorUtils.
     */
    public static Color getBackgroundColor()
    {
        return backgroundColor;
    }

    public static Color getBackgroundDeepColor()
    {
        return backgroundDeepColor;
    }

    public static Color getBackgroundSubtleColor()
    {
        return backgroundSubtleColor;
    }
    public static Color getBackgroundEdgeColor()
    {
        return backgroundEdgeColor;
    }

    public final boolean isEnableDeckBgColor()
    {
        return enableDeckBgColor;
    }

    public final boolean isEnableCardBgColor()
    {
        return enableCardBgColor;
    }

    public final boolean isEnableDeckDesignation()
    {
        return enableDeckDesignation;
    }

    public final boolean isEnableSound()
    {
        return enableSound;
    }

    public final Color getReferenceColor()
    {
        return referenceColor;
    }

    public final Color getSpellingColor()
    {
        return spellingColor;
    }

    public final Color getHighlighterColor()
    {
        return highlighterColor;
    }

    public final boolean isPreviousProjectsOnStart()
    {
        return this.previousProjectsOnStart;
    }

    public final boolean isDesktopMaximized()
    {
        return this.desktopMaximized;
    }

    public final TextBounds getDesktopBounds()
    {
        return this.desktopBounds;
    }

    public final TextBounds getExplorerBounds()
    {
        return this.explorerBounds;
    }

    public final boolean isSaveTrash()
    {
        return this.saveTrash;
    }

    public final boolean isAutoCheckSpelling()
    {
        return this.autoCheckSpelling;
    }

    public final int getSpellingWordCount()
    {
        return this.spellingWordCount;
    }

    public final File getSpellingWordListFile()
    {
        return this.spellingWordListFile;
    }

    public final boolean isEnableCustomSpellings()
    {
        return this.enableCustomSpellings;
    }

    public final boolean isAutoMarkReferences()
    {
        return this.autoMarkReferences;
    }

    public final int getNavBarAlignment()
    {
        return this.navBarAlignment;
    }

    public final boolean isNavBarVisible()
    {
        return this.navBarVisible;
    }

    public final int getExplorerViewMode()
    {
        return this.explorerViewMode;
    }

    public final boolean isExplorerVisible()
    {
        return this.explorerVisible;
    }

    public final boolean isExplorerCardIndexVisible()
    {
        return explorerCardIndexVisible;
    }

    public final boolean isExplorerIndexVisible()
    {
        return explorerIndexVisible;
    }

    public final boolean isExplorerOtherVisible()
    {
        return explorerOtherVisible;
    }


    /**
     * Example with a limit of 5: a backing list of 7 paths returns a view of its first 5, and a
     * backing list of 3 returns a view of all 3.
     */
    public final List getRecentPaths()
    {
        // An empty list is returned as the backing list itself. The first add through this return
        // therefore goes straight into recentPaths, where loadWorkspace relies on it.
        if (recentPaths.size() == 0) return recentPaths;
        // subList is a live view of recentPaths, so adding through it inserts at the view's end in
        // the backing list, and changing recentPaths in any other way invalidates views already
        // handed out.
        return recentPaths.subList(0, Math.min(recentPaths.size(), recentPathLimit));
    }

    public final WindowFrame getExplorerWindow()
    {
        return explorerWindow;
    }

    protected final void setExplorerWindow(WindowFrame explorerWindow)
    {
        this.explorerWindow = explorerWindow;
    }

    public final boolean isAutoSave()
    {
        return autoSave;
    }

    public final int getAutoSaveFrequency()
    {
        return autoSaveFrequency;
    }

    public final int getAutoSaveBackupCount()
    {
        return autoSaveBackupCount;
    }

    public final boolean isAutoOpenFlag()
    {
        return autoOpenFlag;
    }

    public final boolean isAutoCap()
    {
        return autoCap;
    }

    /**
     * Builds a fresh workspace element from the current fields, the open projects and the live
     * bounds of the main and explorer windows. Names and attributes mirror what loadWorkspace
     * reads, so a saved element loads back into the same settings, apart from the cases noted
     * below.
     */
    protected final Element toElement()
    {
        final Element settingsElement = new Element();
        Element projectElement;
        final Element previousProjectsElement;
        final Element saveTrashElement;
        final Element autoCheckElement;
        final Element wordListElement;
        final Element wordListFileElement;
        final Element customSpellingsElement;
        final Element autoMarkElement;
        Element nailElement;
        final Element selectedElement;
        final Element desktopElement;
        final Element explorerElement;
        final Element apScriptsElement;
        final Element autoSaveElement;
        final Element lastPathElement;
        final Element autoCapElement;
        Element recentPathElement;

        TextBounds bounds;

        settingsElement.setName("workspace");
        // String.valueOf(1.0) gives "1.0", so a reload of this element parses version 1.0 and
        // skips the default filter entry.
        settingsElement.setAttribute(new Attribute(DefaultStyles.ATTR_VERSION, String.valueOf(1.0)));

        // the default font
        settingsElement.addChild(4, DefaultStyles.fontElement("font", this.defaultFont));

        // the text editing font
        settingsElement.addChild(4, DefaultStyles.fontElement("font-edit", this.editFont));

        // hierarchy tree viewer font
        settingsElement.addChild(4, DefaultStyles.fontElement("font-tree", this.treeFont));

        // deck view font
        settingsElement.addChild(4, DefaultStyles.fontElement("font-deck", this.deckFont));

        // the menu font
        if (this.menuFont != null)
        {
            // The menu font is written only once one has been loaded, since it has no default.
            settingsElement.addChild(4, DefaultStyles.fontElement("font-menu", this.menuFont));
        }

        // text editing color
        settingsElement.addChild(4, DefaultStyles.colorElement("text-color", this.textColor));

        // reference name color
        settingsElement.addChild(4, DefaultStyles.colorElement("reference-color", this.referenceColor));

        // spelling error color
        settingsElement.addChild(4, DefaultStyles.colorElement("spelling-color", this.spellingColor));

        // default highlighter color
        settingsElement.addChild(4, DefaultStyles.colorElement("highlighter-color", this.highlighterColor));

        // the background color of the Deck
        settingsElement.addChild(4, DefaultStyles.colorElement("background-color", this.backgroundColor));

        // whether to use a background color for the deck
        nailElement = new Element();
        // The nailElement variable is reused for each simple value element; each one is created
        // fresh and added before the variable is reassigned.
        nailElement.setName("enable-deck-bg-color");
        nailElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, String.valueOf(this.enableDeckBgColor)));
        settingsElement.addChild(4, nailElement);

        // whether to show deck name in the displayed card
        nailElement = new Element();
        nailElement.setName("enable-deck-designation");
        nailElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, String.valueOf(this.enableDeckDesignation)));
        settingsElement.addChild(4, nailElement);

        // whether to use a background color for the card
        nailElement = new Element();
        nailElement.setName("enable-card-bg-color");
        nailElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, String.valueOf(this.enableCardBgColor)));
        settingsElement.addChild(4, nailElement);

        // An empty favorites list writes no element. A load without that element keeps the
        // constructor's empty list, so emptiness survives the round trip.
        if (!this.favoriteColors.isEmpty())
        {
            Element favoriteColorsElement = new Element();
            favoriteColorsElement.setName("favorite-colors");
            settingsElement.addChild(4, favoriteColorsElement);
            for (Color color: (ArrayList<Color>)this.favoriteColors)
            {
                favoriteColorsElement.addChild(4, DefaultStyles.colorElement(XmlValues.ATTR_COLOR, color));
            }
        }

        // the card filter
        settingsElement.addChild(4, this.getFilter().toElement());

        // whether to save trash down in the file
        saveTrashElement = new Element();
        saveTrashElement.setName("save-trash");
        saveTrashElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, String.valueOf(this.saveTrash)));
        settingsElement.addChild(4, saveTrashElement);

        // whether to check spelling while typing
        autoCheckElement = new Element();
        autoCheckElement.setName("auto-check-spelling");
        autoCheckElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, String.valueOf(this.autoCheckSpelling)));
        settingsElement.addChild(4, autoCheckElement);

        // the spelling word list selection
        wordListElement = new Element();
        wordListElement.setName("spelling-word-list");
        wordListElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, String.valueOf(this.spellingWordCount)));
        settingsElement.addChild(4, wordListElement);

        //the spelling word list file
        if (this.spellingWordListFile != null)
        {
            // The word list file is written only when one is set, so a reload without the element
            // keeps it null.
            wordListFileElement = new Element();
            wordListFileElement.setName("spelling-word-list-file");
            wordListFileElement.setAttribute(new Attribute(DefaultStyles.ATTR_PATH, this.spellingWordListFile.toString()));
            settingsElement.addChild(4, wordListFileElement);
        }

        // if custom spelling words is enabled
        customSpellingsElement = new Element();
        customSpellingsElement.setName("enable-custom-spellings");
        customSpellingsElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, String.valueOf(this.enableCustomSpellings)));
        settingsElement.addChild(4, customSpellingsElement);

        // whether to mark references automatically
        autoMarkElement = new Element();
        autoMarkElement.setName("auto-mark-references");
        autoMarkElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, String.valueOf(this.autoMarkReferences)));
        settingsElement.addChild(4, autoMarkElement);

        // whether to capitalize automatically
        autoCapElement = new Element();
        autoCapElement.setName("auto-cap");
        autoCapElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, String.valueOf(this.autoCap)));
        settingsElement.addChild(4, autoCapElement);

        // the alignment of the navigation bar
        nailElement = new Element();
        nailElement.setName("nav-bar-alignment");
        nailElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, String.valueOf(this.navBarAlignment)));
        settingsElement.addChild(4, nailElement);

        // whether or not to show the navigation bar
        nailElement = new Element();
        nailElement.setName("nav-bar-visible");
        nailElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, String.valueOf(this.navBarVisible)));
        settingsElement.addChild(4, nailElement);

        // whether or not to show the explorer Card index
        nailElement = new Element();
        nailElement.setName("explorer-card-index-visible");
        nailElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, String.valueOf(this.explorerCardIndexVisible)));
        settingsElement.addChild(4, nailElement);

        // whether or not to show the explorer index
        nailElement = new Element();
        nailElement.setName("explorer-index-visible");
        nailElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, String.valueOf(this.explorerIndexVisible)));
        settingsElement.addChild(4, nailElement);

        // whether or not to use sound in the app
        nailElement = new Element();
        nailElement.setName("enable-sound");
        nailElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, String.valueOf(this.enableSound)));
        settingsElement.addChild(4, nailElement);

        // whether to load each of the previous projects at application startup
        previousProjectsElement = new Element();
        previousProjectsElement.setName("previous-projects-on-start");
        previousProjectsElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, String.valueOf(this.previousProjectsOnStart)));
        settingsElement.addChild(4, previousProjectsElement);

        // each of the projects to store
        if (this.previousProjectsOnStart)
        {
            // Projects with no file are skipped, so projects that have never been saved are not
            // listed.
            for (Project projectRef: (ArrayList<Project>)this.projects)
            {
                if (projectRef.getFile() != null)
                {
                    projectElement = new Element();
                    projectElement.setName(DefaultStyles.ELEMENT_PROJECT_FILE);
                    projectElement.setAttribute(new Attribute(DefaultStyles.ATTR_PATH, projectRef.getFile().toString()));
                    settingsElement.addChild(4, projectElement);
                }
            }

            // the last selected project
            if (this.selectedProject != null && this.selectedProject.getFile() != null)
            {
                // The selected project is written only inside the previous-projects branch and
                // only when it has a file, so with that option off no selection is saved.
                selectedElement = new Element();
                selectedElement.setName("selected-project");
                selectedElement.setAttribute(new Attribute(DefaultStyles.ATTR_PATH, this.selectedProject.getFile().toString()));
                settingsElement.addChild(4, selectedElement);
            }
        }

        // all of the recent paths
        for (String path: (List<String>) getRecentPaths())
        {
            // Uses getRecentPaths, so at most recentPathLimit paths are written and entries hidden
            // past the limit are dropped from the saved file.
            if (path != null)
            {
                recentPathElement = new Element();
                recentPathElement.setName(DefaultStyles.ELEMENT_RECENT_PATH);
                recentPathElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, path));
                settingsElement.addChild(4, recentPathElement);
            }
        }
        
        // getLastPath returns null for a path that no longer exists on disk, so such a path is not
        // written and is lost on the next load.
        if (this.getLastPath() != null)
        {
            lastPathElement = new Element();
            lastPathElement.setName("last-path");
            lastPathElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, this.getLastPath().getPath()));
            settingsElement.addChild(4, lastPathElement);
        }

        // the relative bounds of the application window
        desktopElement = new Element();
        desktopElement.setName("desktop");
        desktopElement.setAttribute(new Attribute("maximized", String.valueOf(this.desktopMaximized)));

        // The main window's current bounds are converted to relative ones on each save, not taken
        // from desktopBounds, so a move the user made during the session is what gets stored.
        if ((bounds = UiUtil.toRelativeBounds(Snc.getFrame().getBounds())) != null)
        {
            // Bounds are written only when not skipped and when right and bottom lie strictly
            // between 0 and 1. For example, right 0.8 and bottom 0.9 are written, while right 1.0
            // writes none of the four, so the next load leaves desktopBounds null.
            if (!this.skipDesktopBounds &&
                bounds.bottom > 0 && bounds.bottom < 1 &&
                bounds.right > 0 && bounds.right < 1)
            {
                // left, top, right and bottom go into rel-xpos, rel-ypos, rel-width and
                // rel-height, the same order in which loadWorkspace passes them back to the
                // TextBounds constructor.
                desktopElement.setAttribute(new Attribute("rel-xpos", String.valueOf(bounds.left)));
                desktopElement.setAttribute(new Attribute("rel-ypos", String.valueOf(bounds.top)));
                desktopElement.setAttribute(new Attribute("rel-width", String.valueOf(bounds.right)));
                desktopElement.setAttribute(new Attribute("rel-height", String.valueOf(bounds.bottom)));
            }
        }
        settingsElement.addChild(4, desktopElement);

        // the relative bounds of the explorer window
        explorerElement = new Element();
        explorerElement.setName("explorer");
        explorerElement.setAttribute(new Attribute("visible", String.valueOf(this.explorerVisible)));
        explorerElement.setAttribute(new Attribute("view-mode", String.valueOf(this.explorerViewMode)));

        // extract the relative bounds
        if (this.explorerViewMode == 0 &&
            explorerWindow != null &&
            explorerVisible &&
            (bounds = UiUtil.toRelativeBounds(explorerWindow.getBounds())) != null)
        {
            // Only a visible explorer window in view mode 0 gets bounds; otherwise the element
            // carries just visible and view-mode, and the next load keeps explorerBounds at its
            // earlier value.
            explorerElement.setAttribute(new Attribute("rel-xpos", String.valueOf(bounds.left)));
            explorerElement.setAttribute(new Attribute("rel-ypos", String.valueOf(bounds.top)));
            explorerElement.setAttribute(new Attribute("rel-width", String.valueOf(bounds.right)));
            explorerElement.setAttribute(new Attribute("rel-height", String.valueOf(bounds.bottom)));
        }
        settingsElement.addChild(4, explorerElement);
        
        // the width of the docked explorer
        nailElement = new Element();
        nailElement.setName("explorer-dock-width");
        nailElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, String.valueOf(this.explorerDockWidth)));
        settingsElement.addChild(4, nailElement);
        
        // the qp panel width
        nailElement = new Element();
        nailElement.setName("qp-width");
        nailElement.setAttribute(new Attribute(DefaultStyles.ATTR_VALUE, String.valueOf(this.qpWidth)));
        settingsElement.addChild(4, nailElement);

        // the AppleScript commands
        if (!this.appleScripts.isEmpty())
        {
            // Written only when scripts exist, matching the load side, which replaces the list
            // only when an apple-scripts element is present.
            apScriptsElement = new Element();
            apScriptsElement.setName("apple-scripts");
            settingsElement.addChild(4, apScriptsElement);
            for (ScriptItem script: (ArrayList<ScriptItem>)this.appleScripts)
            {
                apScriptsElement.addChild(4, script.toElement());
            }
        }

        // auto save preferences
        if (autoSave)
        {
            // The element is written only while auto-save is on; its absence on reload leaves
            // autoSave false, which is how an off setting survives the round trip.
            autoSaveElement = new Element();
            autoSaveElement.setName("auto-save");
            settingsElement.addChild(4, autoSaveElement);

            // the autosave frequency in minutes
            autoSaveElement.setAttribute(new Attribute("frequency-min", String.valueOf(this.autoSaveFrequency)));

            // the number of backup files
            autoSaveElement.setAttribute(new Attribute("backup-count", String.valueOf(this.autoSaveBackupCount)));
        }

        // The caller receives a new tree on every call; nothing here keeps a reference to it.
        return settingsElement;
    }

    /**
     * Static setters change the value for every instance at once, not just for the one used to
     * reach them.
     */
    protected static void setDefaultFont(Font font)
    {
        defaultFont = font;
    }

    protected static void setEditFont(Font font)
    {
        editFont = font;
    }

    protected static void setTreeFont(Font font)
    {
        treeFont = font;
    }

    protected static void setDeckFont(Font font)
    {
        deckFont = font;
    }

    protected static void setTextColor(Color color)
    {
        textColor = color;
    }

    protected final void setReferenceColor(Color color)
    {
        this.referenceColor = color;
    }

    protected final void setSpellingColor(Color color)
    {
        this.spellingColor = color;
    }

    protected final void setHighlighterColor(Color color)
    {
        this.highlighterColor = color;
    }

    /**
     * Keeps the three derived colors in step with the base. Assigning backgroundColor alone would
     * leave the deep, subtle and edge colors computed from the old base.
     */
    protected static void setBackgroundColor(Color color)
    {
        backgroundColor = color;
        backgroundDeepColor = ColorUtils.darken(color);
        backgroundSubtleColor = ColorUtils.darkenBy(backgroundColor, 0.03f);
        backgroundEdgeColor = ColorUtils.brighten(backgroundColor, 0.15f);
    }

    protected final void setEnableDeckBgColor(boolean enableDeckBkgColor)
    {
        this.enableDeckBgColor = enableDeckBkgColor;
    }

    protected final void setEnableDeckDesignation(boolean enableDeckDesignation)
    {
        this.enableDeckDesignation = enableDeckDesignation;
    }

    protected final void setEnableCardBgColor(boolean enableCardBkgColor)
    {
        this.enableCardBgColor = enableCardBkgColor;
    }

    public final void setEnableSound(boolean enableSound)
    {
        this.enableSound = enableSound;
    }

    protected final void setSelectedProject(Project selectedProject)
    {
        // Only the reference is stored; the project is not added to projects, so getSelectedIndex
        // may still return -1.
        this.selectedProject = selectedProject;
    }

    protected final void setFilter(FilterSettings filter)
    {
        // Passing null is allowed; the next getFilter call then replaces it with
        // FilterSettings.defaults().
        this.filter = filter;
    }

    protected final void setPreviousProjectsOnStart(boolean previousProjectsOnStart)
    {
        this.previousProjectsOnStart = previousProjectsOnStart;
    }

    protected final void setDesktopMaximized(boolean desktopMaximized)
    {
        this.desktopMaximized = desktopMaximized;
    }

    protected final void setSkipDesktopBounds(boolean skipDesktopBounds)
    {
        // When true, toElement leaves the rel-* attributes off the desktop element, so the next
        // load keeps desktopBounds null.
        this.skipDesktopBounds = skipDesktopBounds;
    }

    protected final void setSaveTrash(boolean saveTrash)
    {
        this.saveTrash = saveTrash;
    }

    protected final void setAutoCheckSpelling(boolean autoCheckSpelling)
    {
        this.autoCheckSpelling = autoCheckSpelling;
    }

    protected final void setSpellingWordCount(int wordCount)
    {
        this.spellingWordCount = wordCount;
    }

    protected final void setSpellingWordListFile(File wordListFile)
    {
        this.spellingWordListFile = wordListFile;
    }

    protected final void setEnableCustomSpellings(boolean customSpellings)
    {
        this.enableCustomSpellings = customSpellings;
    }

    protected final void setAutoMarkReferences(boolean autoMarkReferences)
    {
        this.autoMarkReferences = autoMarkReferences;
    }

    protected final void setNavBarAlignment(int navBarAlignent)
    {
        this.navBarAlignment = navBarAlignent;
    }

    protected final void setNavBarVisible(boolean navBarVisible)
    {
        this.navBarVisible = navBarVisible;
    }

    protected final void setExplorerViewMode(int explorerViewMode)
    {
        this.explorerViewMode = explorerViewMode;
    }

    protected final void setExplorerVisible(boolean explorerVisible)
    {
        this.explorerVisible = explorerVisible;
    }

    protected final void setExplorerCardIndexVisible(boolean explorerCardIndexVisible)
    {
        this.explorerCardIndexVisible = explorerCardIndexVisible;
    }

    protected final void setExplorerIndexVisible(boolean explorerIndexVisible)
    {
        this.explorerIndexVisible = explorerIndexVisible;
    }

    protected final void setExplorerOtherVisible(boolean explorerOtherVisible)
    {
        this.explorerOtherVisible = explorerOtherVisible;
    }


    protected final ArrayList getCustomSpellingWords()
    {
        // Returns the live list, so a caller's changes affect this instance and any clone that
        // shares the list.
        return this.customSpellingWords;
    }

    protected final void setExtraSettingsPath(String selectedProjectPath)
    {
        // Stores the given path in selectedProjectPath, the same field getSelectedProjectPath
        // reads back.
        this.selectedProjectPath = selectedProjectPath;
    }

    protected final String getSelectedProjectPath()
    {
        return selectedProjectPath;
    }
    public final ArrayList getFavoriteColors()
    {
        // The live favorites list; toElement writes whatever it holds at save time.
        return favoriteColors;
    }

    public final ArrayList getAppleScripts()
    {
        // The live script list; note that a clone has its own copy of this list but shares the
        // ScriptItem objects inside it.
        return appleScripts;
    }

    protected final void setAutoSave(boolean autoSave)
    {
        this.autoSave = autoSave;
    }

    protected final void setAutoSaveFrequency(int autoSaveFrequency)
    {
        this.autoSaveFrequency = autoSaveFrequency;
    }

    protected final void setAutoSaveBackupCount(int autoSaveBackupCount)
    {
        this.autoSaveBackupCount = autoSaveBackupCount;
    }

    protected final void setAutoOpenFlag(boolean autoOpenFlag)
    {
        this.autoOpenFlag = autoOpenFlag;
    }

    protected final void setAutoCap(boolean autoCap)
    {
        this.autoCap = autoCap;
    }

    protected final void setLastPath(File lastPath)
    {
        this.lastPath = lastPath;
    }

    protected final File getLastPath()
    {
        // A missing path and a path that no longer exists both give null, so callers never receive
        // a stale location; the raw field keeps its value either way.
        if (this.lastPath == null) return null;
        if (!this.lastPath.exists()) return null;
        return this.lastPath;
    }
    
    protected final void setQpWidth(int qpWidth)
    {
        this.qpWidth = qpWidth;
    }

    public final int getQpWidth()
    {
        return qpWidth;
    }
    
    public final void setExplorerDockWidth(int explorerDockWidth)
    {
        this.explorerDockWidth = explorerDockWidth;
    }

    public final int getExplorerDockWidth()
    {
        return explorerDockWidth;
    }

    public final void setExtraSetting(String extraSetting)
    {
        this.extraSetting = extraSetting;
    }

    public final String getExtraSetting()
    {
        return extraSetting;
    }

    protected final AutoSaveScheduler getDefaultListener()
    {
        // The scheduler created in the constructor, also the first entry of listeners.
        return defaultListener;
    }

    protected static String getAppName() {
		// A fixed name, returned the same way whichever instance or state is current.
		return "sncs";
	}
}
