/*
 * Builds the preferences panel and fills the owning dialog's tab pane with five tabs: General,
 * Spelling, Display, Text, and Print & RTF Export. Each control takes its first state from
 * WorkspaceSettings or from the FilterSettings object that the settings return. Each control is
 * then wired to a listener object built with this panel, and those listeners reach the controls
 * through the fields declared here. The constructor must create every deck and card element box
 * before its final call to syncElementBoxes, because that method selects boxes straight from the
 * filter. The color button must also exist before setBackgroundColor is first called.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.FilterEntry;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.FilterSettings;
import com.obvelor.ui.util.SpellChecker;
import com.obvelor.ui.util.UiUtil;
import com.obvelor.ui.util.VerbiageStrings;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Tabbed panel for application options.
 */
final class PreferencesPanel extends JPanel {

    /**
     * Workspace settings read once in the constructor to give each control its first state.
     * Listeners built with this panel can reach it through this package-private field.
     */
    WorkspaceSettings settings;
    /**
     * Filter settings taken from settings.getFilter() in the constructor. Element checkboxes are
     * first selected from it, ToggleOptionListener instances receive the same object, and
     * syncElementBoxes reads it at the end of construction.
     */
    FilterSettings project;

    /**
     * Last color passed to setBackgroundColor. The constructor sets it from
     * WorkspaceSettings.getBackgroundColor() before the default-background checkbox exists.
     */
    Color background;
    /**
     * Shows the current background color as its icon. It must be assigned before
     * setBackgroundColor runs, because that method sets its icon without a null check.
     */
    JButton colorButton;
    /**
     * Base icon that setBackgroundColor wraps in a new ColorIcon each time the color changes.
     */
    private ImageIcon blankIcon = IconLoader.getIcon("BLANK");

    /**
     * Deck and card element boxes for print and RTF export. The constructor creates them and
     * syncElementBoxes selects them from a FilterSettings object.
     */
    private CheckBox cardPageBreak, cardTitle;
    /**
     * The three card prefix radio buttons share one ButtonGroup, so at most one stays selected.
     * syncElementBoxes derives cardNoPrefix from the other two instead of reading a flag of its
     * own.
     */
    private StyledRadioButton cardSequenceNumber, cardIndexNumber, cardNoPrefix;
    private CheckBox cardText, cardTime, cardTension, cardCategorization, cardFlagNotes, cardRelatedFactors;
    private CheckBox deckPageBreak, deckTitle, deckIndexNumber, deckDescription, deckTime, deckCategorization, deckFlagNotes;
    /**
     * These four boxes are package-private rather than private, so other classes in this package,
     * such as the listeners built with this panel, can read or change them.
     */
    CheckBox includeListBox, mlaBox, factorsBox, descriptionsBox;
    private CheckBox deckAliases, cardAliases;

    /**
     * Shows the custom spelling words in sorted order. loadDictionaryNames refills it, and
     * setWordListControlsEnabled enables it together with the three word buttons.
     */
    JList wordList;
    private JButton addWordButton, removeWordButton, clearWordButton;
    /**
     * Font preview panels stacked as cards in one CardLayout panel on the Text tab. Toggle buttons
     * choose which one is visible.
     */
    FontChooserPanel editSample, treeSample, deckSample, outputSample;

    /**
     * Color rows on the Text tab. Each starts from a stored color, and only the default text row
     * gets a color listener in the constructor.
     */
    ColorButton defaultTextColorRow, referenceTextColorRow, spellingTextColorRow, highlighterColorRow;
    /**
     * Checked when the stored background color has the same RGB value as UiUtil.tabLightColor. In
     * that case the color button starts disabled.
     */
    JCheckBox defaultBackgroundCheck;
    protected JCheckBox deckColorBackgroundCheck, cardColorBackgroundCheck;

    /**
     * Backup controls start enabled only when auto save is on, and backupCountCombo additionally
     * needs a stored backup count other than 1.
     */
    JCheckBox backupLimitCheck;
    JComboBox backupCountCombo, backupIntervalCombo;

    /**
     * Read-only field showing the path of the stored word list file. It stays empty when no file
     * is stored.
     */
    JTextField wordListPathField;
    JComboBox languageCombo;
    /**
     * These two radios share wordListGroup, so choosing one clears the other.
     */
    private JRadioButton otherWordListRadio;
    private JRadioButton includedListsRadio;
    private ButtonGroup wordListGroup;

    /**
     * Dialog that owns the tab pane. The constructor replaces its tabs field, and every tab
     * section adds to that pane.
     */
    private SettingsDialog tabOwner;

    /**
     * Builds all five tabs in order, adds the tab pane to the center of this panel, then syncs the
     * element boxes. Each control is set from the stored settings before its listener is attached.
     */
    public PreferencesPanel(SettingsDialog owner, WorkspaceSettings settings) {
        super();
        tabOwner = owner;

        this.settings = settings;
        // The filter object is fetched once. Every element checkbox and listener on the output tab
        // shares this same instance.
        project = this.settings.getFilter();

        setLayout(new BorderLayout(0, 8));
        setOpaque(false);

        // Assigns a new tab pane to the owner's field, replacing whatever it held. All later
        // sections reach the pane through tabOwner.tabs. Making it non-focusable keeps keyboard
        // focus off the tab headers.
        tabOwner.tabs = new JTabbedPane();
        tabOwner.tabs.setFocusable(false);

        // general
        JTabbedPane tabs = tabOwner.tabs;
        {
            // General tab: startup, save, trash and sound options stacked vertically inside the
            // NORTH region.
            JPanel general = new JPanel(new BorderLayout(16, 16));
            general.setBorder(BorderFactory.createEmptyBorder(UiUtil.topInset, 8, 0, 8));

            // startup settings
            JPanel startup = new JPanel();
            startup.setLayout(new BoxLayout(startup, BoxLayout.Y_AXIS));
            startup.add(Box.createVerticalStrut(8));
            startup.add(new BoldLabel2(this, "Start Up Options:"));
            startup.add(Box.createVerticalStrut(8));

            JCheckBox loadPrevious = new JCheckBox("Load Previously Open Projects");
            loadPrevious.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            // Initial state comes from the stored flag, and the listener is added only after it is
            // set.
            loadPrevious.setSelected(PreferencesPanel.this.settings.isPreviousProjectsOnStart());
            loadPrevious.addActionListener(new LoadProjectsListener(PreferencesPanel.this));
            startup.add(loadPrevious);

            startup.add(Box.createVerticalStrut(20));
            startup.add(new BoldLabel2(this, "Save Options:"));
            startup.add(Box.createVerticalStrut(4));

            JCheckBox autoSaveCheck = new JCheckBox("Automatically save a backup of selected project every ");
            autoSaveCheck.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            autoSaveCheck.setSelected(PreferencesPanel.this.settings.isAutoSave());
            autoSaveCheck.addActionListener(new BackupToggleListener(PreferencesPanel.this));

            // Interval choices are stored as strings, so the numeric frequency is matched through
            // String.valueOf. The combo is usable only while auto save is on.
            backupIntervalCombo = new StyledComboBox();
            backupIntervalCombo.setEnabled(PreferencesPanel.this.settings.isAutoSave());
            backupIntervalCombo.addItem("2");
            backupIntervalCombo.addItem("5");
            backupIntervalCombo.addItem("10");
            backupIntervalCombo.addItem("15");
            backupIntervalCombo.addItem("30");
            backupIntervalCombo.addItem("45");
            backupIntervalCombo.addItem("60");
            // A negative frequency leaves the first item selected. A value that is not in the
            // list, such as 7, also leaves "2" selected, because a non-editable JComboBox ignores
            // setSelectedItem for unknown items. A frequency of 15 selects "15".
            if (PreferencesPanel.this.settings.getAutoSaveFrequency() >= 0)
                backupIntervalCombo.setSelectedItem(String.valueOf(PreferencesPanel.this.settings.getAutoSaveFrequency()));
            // Added after the initial selection, so setting the stored value does not reach this
            // listener.
            backupIntervalCombo.addActionListener(new BackupIntervalListener(PreferencesPanel.this));

            backupLimitCheck = new JCheckBox("When automatically saving backup, ");
            backupLimitCheck.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            // Checked only when auto save is on and the stored count is not 1. For example, auto
            // save on with count 25 gives a checked box and an enabled count combo, while count 1
            // leaves both off.
            backupLimitCheck.setSelected(PreferencesPanel.this.settings.isAutoSave() &&
                    PreferencesPanel.this.settings.getAutoSaveBackupCount() != 1);
            backupLimitCheck.setEnabled(PreferencesPanel.this.settings.isAutoSave());
            backupLimitCheck.addActionListener(new BackupLimitToggleListener(PreferencesPanel.this));

            backupCountCombo = new StyledComboBox();
            backupCountCombo.setEnabled(PreferencesPanel.this.settings.isAutoSave() &&
                    PreferencesPanel.this.settings.getAutoSaveBackupCount() != 1);
            backupCountCombo.addItem("recycle up to 5 backup files");
            backupCountCombo.addItem("recycle up to 10 backup files");
            backupCountCombo.addItem("recycle up to 25 backup files");
            backupCountCombo.addItem("create unlimited number of backups");
            int select = 0;
            // Maps the stored backup count to a combo index: 5 gives 0, 10 gives 1, 25 gives 2,
            // and -1 gives 3 (the unlimited item). Any other value, including 1, falls back to
            // index 0.
            switch (PreferencesPanel.this.settings.getAutoSaveBackupCount()) {
                case 5:
                    select = 0;
                    break;
                case 10:
                    select = 1;
                    break;
                case 25:
                    select = 2;
                    break;
                case -1:
                    select = 3;
                    break;
                default:
                    select = 0;
            }
            backupCountCombo.setSelectedIndex(select);
            // Attached after setSelectedIndex, so the initial selection is not reported to this
            // listener.
            backupCountCombo.addActionListener(new BackupCountListener(PreferencesPanel.this));

            JLabel autoSaveLabel = new JLabel(" minutes");

            // A FlowLayout with zero gaps places the checkbox, the interval combo and the "
            // minutes" label side by side on one line.
            JPanel check = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            check.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            check.add(autoSaveCheck);
            check.add(backupIntervalCombo);
            check.add(autoSaveLabel);

            JPanel check2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            check2.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            check2.add(backupLimitCheck);
            check2.add(backupCountCombo);

            startup.add(check);
            startup.add(Box.createVerticalStrut(4));
            startup.add(check2);

            // CheckBox is built with this panel as its first argument. Its state and listener
            // follow the same pattern as the other options.
            JCheckBox trashBox = new CheckBox(this, "Save contents of trash with the project");
            trashBox.setSelected(PreferencesPanel.this.settings.isSaveTrash());
            trashBox.addActionListener(new TrashSaveListener(PreferencesPanel.this));
            startup.add(Box.createVerticalStrut(8));
            startup.add(trashBox);

            startup.add(Box.createVerticalStrut(20));
            startup.add(new BoldLabel2(this, "Sound Options:"));
            startup.add(Box.createVerticalStrut(8));

            JCheckBox soundBox = new CheckBox(this, "Play alert when moving to or emptying the trash");
            soundBox.setSelected(PreferencesPanel.this.settings.isEnableSound());
            soundBox.addActionListener(new TrashSoundListener(PreferencesPanel.this));
            startup.add(soundBox);

            startup.add(Box.createVerticalStrut(8));

            // Placing the options in NORTH keeps them at their preferred height instead of
            // stretching to fill the tab.
            general.add(startup, BorderLayout.NORTH);

            tabs.add("General", general);
        }

        // spelling
        {
            // Refers to the same pane as tabs. Each section reads tabOwner.tabs again.
            JTabbedPane tabs2 = tabOwner.tabs;

            JPanel spelling = new JPanel(new BorderLayout(16, 16));
            spelling.setBorder(BorderFactory.createEmptyBorder(UiUtil.topInset, 8, 0, 8));

            // start of spelling options
            JPanel spellingOptions = new JPanel();
            spellingOptions.setLayout(new BoxLayout(spellingOptions, BoxLayout.Y_AXIS));
            spellingOptions.add(Box.createVerticalStrut(8));

            spellingOptions.add(new BoldLabel2(this, "Spelling Options:"));
            spellingOptions.add(Box.createVerticalStrut(8));

            // Stored auto-check flag. The listener receives the panel, not the checkbox.
            CheckBox spellCheck = new CheckBox(this, "Automatically check for misspellings using a word list below:");
            spellCheck.setSelected(PreferencesPanel.this.settings.isAutoCheckSpelling());
            spellCheck.addActionListener(new SpellCheckToggleListener(PreferencesPanel.this));
            spellingOptions.add(spellCheck);

            JPanel dictionariesPanel = new JPanel(new BorderLayout(4, 4));
            dictionariesPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            dictionariesPanel.setBorder(BorderFactory.createEmptyBorder(4, 30, 4, 30));

            // Group that makes the included-lists and other-word-list radios mutually exclusive.
            wordListGroup = new ButtonGroup();

            includedListsRadio = new JRadioButton("Included Lists:");
            wordListGroup.add(includedListsRadio);
            includedListsRadio.addActionListener(new ComboSelectionListener(this));

            otherWordListRadio = new JRadioButton("Other Word List:");
            wordListGroup.add(otherWordListRadio);
            otherWordListRadio.addActionListener(new ProgressStartListener(this));

            // Read-only field: the path is shown only when a word list file is stored, otherwise
            // the field stays empty. The adjacent AddShortcutAction component is built with the
            // owner dialog.
            wordListPathField = new JTextField(20);
            wordListPathField.setEditable(false);
            if (PreferencesPanel.this.settings.getSpellingWordListFile() != null) {
                wordListPathField.setText(PreferencesPanel.this.settings.getSpellingWordListFile().getPath());
            }

            AddShortcutAction addDictAction = new AddShortcutAction(tabOwner);

            languageCombo = new StyledComboBox();
            languageCombo.addItem("English (American Strict)");
            languageCombo.addItem("English (American Liberal)");
            languageCombo.addItem("English (British Liberal)");
            languageCombo.addItem("English (British Strict)");
            languageCombo.addItem("French");

            // A stored word count of exactly 100 selects the other-word-list radio and disables
            // the language combo. Any other non-negative value is used directly as a combo index,
            // so it must be 0 to 4 for the five items. For example, 2 selects "English (British
            // Liberal)", and a negative value selects index 1.
            if (PreferencesPanel.this.settings.getSpellingWordCount() == 100) {
                otherWordListRadio.setSelected(true);
                languageCombo.setEnabled(false);
            } else {
                includedListsRadio.setSelected(true);
                languageCombo.setEnabled(true);
                if (PreferencesPanel.this.settings.getSpellingWordCount() >= 0) {
                    languageCombo.setSelectedIndex(PreferencesPanel.this.settings.getSpellingWordCount());
                } else {
                    languageCombo.setSelectedIndex(1); // en-US
                }
            }
            // Attached after the initial index is set, so loading the stored choice does not reach
            // this listener.
            languageCombo.addActionListener(new ComboSelectListener(this));

            JPanel f1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
            f1.add(includedListsRadio);
            f1.add(languageCombo);
            dictionariesPanel.add(f1, BorderLayout.NORTH);

            JPanel f2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
            f2.add(otherWordListRadio);
            f2.add(wordListPathField);
            f2.add(addDictAction);

            // f1 was added to dictionariesPanel above. Adding it here moves it, because a Swing
            // component has only one parent, so both rows end up stacked in customBox in the
            // CENTER region.
            Box customBox = Box.createVerticalBox();
            customBox.add(f1);
            customBox.add(f2);
            dictionariesPanel.add(customBox, BorderLayout.CENTER);

            spellingOptions.add(dictionariesPanel);

            CheckBox customWords = new CheckBox(this, "Enable custom word spellings");
            customWords.setSelected(PreferencesPanel.this.settings.isEnableCustomSpellings());
            customWords.addActionListener(new CustomSpellingToggleListener(PreferencesPanel.this));
            spellingOptions.add(customWords);
            spellingOptions.add(Box.createVerticalStrut(8));

            JPanel customListPanel = new JPanel(new BorderLayout(4, 4));
            customListPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            customListPanel.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 30));

            // Text area used as a wrapped explanatory note: disabled, given this panel's
            // background, and set to an 11-point font. The 10 by 10 size sets only its preferred
            // rows and columns.
            JTextArea listText = new JTextArea("The adjacent list contains words to check in addition to those referenced by default.",
                10, 10);
            listText.setWrapStyleWord(true);
            listText.setLineWrap(true);
            listText.setBackground(getBackground());
            listText.setEnabled(false);
            listText.setFont(listText.getFont().deriveFont(11f));

            customListPanel.add(listText, BorderLayout.WEST);

            // Filled from SpellChecker's custom words through loadDictionaryNames, and wrapped in
            // a ThinScrollPane.
            wordList = new JList();
            loadDictionaryNames(wordList);
            ThinScrollPane edictScroll = new ThinScrollPane(wordList);

            customListPanel.add(edictScroll, BorderLayout.CENTER);

            JPanel addRemovePanel = new JPanel();
            addRemovePanel.setLayout(new BoxLayout(addRemovePanel, BoxLayout.X_AXIS));

            addWordButton = new JButton("Add");
            // Add, Remove and Clear each get a listener built with this panel. Their enabled state
            // follows setWordListControlsEnabled.
            addWordButton.addActionListener(new AddWordListener(PreferencesPanel.this));

            removeWordButton = new JButton("Remove");
            removeWordButton.addActionListener(new DeleteSelectionAction(PreferencesPanel.this));

            clearWordButton = new JButton("Clear");
            clearWordButton.addActionListener(new ClearListListener(PreferencesPanel.this));

            // Leading glue pushes the three buttons to the right edge of the row.
            addRemovePanel.add(Box.createHorizontalGlue());
            addRemovePanel.add(addWordButton);
            addRemovePanel.add(removeWordButton);
            addRemovePanel.add(clearWordButton);

            customListPanel.add(addRemovePanel, BorderLayout.SOUTH);

            spellingOptions.add(customListPanel);

            // Must run after wordList and all three buttons exist, because it enables them without
            // null checks. It uses the stored custom-spellings flag.
            setWordListControlsEnabled(PreferencesPanel.this.settings.isEnableCustomSpellings());

            // end of spelling options
            spelling.add(spellingOptions, BorderLayout.NORTH);

            tabs2.add("Spelling", spelling);
        }

        // display
        {
            // Same pane again. The local variable tabs is reassigned rather than redeclared.
            tabs = tabOwner.tabs;

            JPanel display = new JPanel(new BorderLayout(0, 12));
            display.setBorder(BorderFactory.createEmptyBorder(UiUtil.topInset, 8, 0, 8));

            // start of navigation
            JPanel navOptions = new JPanel();
            navOptions.setLayout(new BoxLayout(navOptions, BoxLayout.Y_AXIS));
            navOptions.add(Box.createVerticalStrut(8));
            navOptions.add(new BoldLabel2(this, "Project Navigation Options:"));
            navOptions.add(Box.createVerticalStrut(8));

            // navigation bar alignment
            ButtonGroup navAlignmentGroup = new ButtonGroup();
            // Three exclusive radios for the navigation bar. The left and right ones sit in
            // horizontal boxes with an alignment icon.
            StyledRadioButton navBarLeft = new StyledRadioButton(this, "Show project navigation bar on Left: ");
            navBarLeft.addActionListener(new ModeSevenListener(PreferencesPanel.this));
            navAlignmentGroup.add(navBarLeft);
            Box box = Box.createHorizontalBox();
            box.setAlignmentX(navBarLeft.getAlignmentX());
            box.add(navBarLeft);
            box.add(new JLabel(IconLoader.getIcon("ALIGN_WEST")));
            navOptions.add(box);

            StyledRadioButton navBarRight = new StyledRadioButton(this, "Show project navigation bar on Right: ");
            navBarRight.addActionListener(new ModeThreeListener(PreferencesPanel.this));
            navAlignmentGroup.add(navBarRight);
            box = Box.createHorizontalBox();
            box.setAlignmentX(navBarRight.getAlignmentX());
            box.add(navBarRight);
            box.add(new JLabel(IconLoader.getIcon("ALIGN_EAST")));
            navOptions.add(box);

            StyledRadioButton navBarHide = new StyledRadioButton(this, "Hide project navigation bar");
            navBarHide.addActionListener(new DialogCloseListener(PreferencesPanel.this));
            navAlignmentGroup.add(navBarHide);
            box = Box.createHorizontalBox();
            box.setAlignmentX(navBarHide.getAlignmentX());
            box.add(navBarHide);
            navOptions.add(box);

            // Alignment value 7 selects Left and 3 selects Right, and a hidden bar selects Hide.
            // Hide is set last, so its group wins: for example, alignment 7 with the bar hidden
            // ends with only Hide selected. A visible bar with any other alignment value leaves
            // none selected.
            navBarLeft.setSelected(PreferencesPanel.this.settings.getNavBarAlignment() == 7);
            navBarRight.setSelected(PreferencesPanel.this.settings.getNavBarAlignment() == 3);
            navBarHide.setSelected(!PreferencesPanel.this.settings.isNavBarVisible());

            // project explorer options
            navOptions.add(Box.createVerticalStrut(20));
            navOptions.add(new BoldLabel2(this, "Project Explorer Options:"));
            navOptions.add(Box.createVerticalStrut(8));

            CheckBox exploreView = new CheckBox(this, "Show project explorer in a separate window");
            // Checked when the stored explorer view mode is 0.
            exploreView.setSelected(PreferencesPanel.this.settings.getExplorerViewMode() == 0);
            exploreView.addActionListener(new ChoiceListener(PreferencesPanel.this));
            navOptions.add(exploreView);

            navOptions.add(Box.createVerticalStrut(12));
            JLabel explorerViewOptions = new JLabel("Project Explorer Deck & Card Prefix");
            explorerViewOptions.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            navOptions.add(explorerViewOptions);
            navOptions.add(Box.createVerticalStrut(4));

            // A 32-pixel strut indents the prefix radios under their label.
            Box ebox = Box.createHorizontalBox();
            ebox.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            Box ebox1 = Box.createVerticalBox();
            ebox1.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            ebox.add(Box.createHorizontalStrut(32));
            ebox.add(ebox1);

            ButtonGroup explorerPrefixGroup = new ButtonGroup();
            StyledRadioButton sequencePrefix, indexPrefix, nonePrefix;
            sequencePrefix = new StyledRadioButton(this, "Show card or scene sequence number");
            explorerPrefixGroup.add(sequencePrefix);
            // The sequence and index radios share a group. If both stored flags were true, the
            // index radio, set later, would remain selected. The Hide prefix radio is selected
            // only when both flags are false.
            sequencePrefix.setSelected(PreferencesPanel.this.settings.isExplorerCardIndexVisible());
            sequencePrefix.addActionListener(new ShowOtherListener(PreferencesPanel.this));
            ebox1.add(sequencePrefix);

            indexPrefix = new StyledRadioButton(this, "Show index number");
            explorerPrefixGroup.add(indexPrefix);
            indexPrefix.setSelected(PreferencesPanel.this.settings.isExplorerIndexVisible());
            indexPrefix.addActionListener(new ShowDetailsListener3(PreferencesPanel.this));
            ebox1.add(indexPrefix);

            nonePrefix = new StyledRadioButton(this, "Hide prefix");
            explorerPrefixGroup.add(nonePrefix);
            nonePrefix.setSelected(!PreferencesPanel.this.settings.isExplorerIndexVisible() &&
                    !PreferencesPanel.this.settings.isExplorerCardIndexVisible());
            nonePrefix.addActionListener(new ToggleActionListener2(PreferencesPanel.this));
            ebox1.add(nonePrefix);

            navOptions.add(ebox);

            // color options
            navOptions.add(Box.createVerticalStrut(20));
            navOptions.add(new BoldLabel2(this, "Background Color Options:"));
            navOptions.add(Box.createVerticalStrut(8));

            box = Box.createHorizontalBox();
            box.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            box.setAlignmentY(JComponent.CENTER_ALIGNMENT);
            // Compares packed ARGB integers, so alpha also has to match for the stored background
            // to count as the default.
            boolean noBackground = WorkspaceSettings.getBackgroundColor().getRGB() == UiUtil.tabLightColor.getRGB();
            // The same margin on all four sides, one less than UiUtil.compactGap.
            int margin = UiUtil.compactGap - 1;

            colorButton = new JButton();
            // Disabled while the default background is in use. ChangeColorAction receives both
            // this panel and the owner dialog.
            colorButton.setEnabled(!noBackground);
            colorButton.setMargin(new Insets(margin, margin, margin, margin));
            colorButton.setOpaque(false);
            colorButton.setToolTipText("Assign Color");
            colorButton.setFocusPainted(false);
            colorButton.addActionListener(new ChangeColorAction(PreferencesPanel.this, tabOwner));
            colorButton.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            colorButton.setAlignmentY(JComponent.CENTER_ALIGNMENT);
            // Runs only after colorButton is created, because setBackgroundColor sets the button's
            // icon.
            setBackgroundColor(WorkspaceSettings.getBackgroundColor());

            // Starts from the same noBackground test that decides whether the color button is
            // enabled.
            defaultBackgroundCheck = new JCheckBox("Use Default Background Color", noBackground);
            defaultBackgroundCheck.setAlignmentY(JComponent.CENTER_ALIGNMENT);
            defaultBackgroundCheck.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            defaultBackgroundCheck.addActionListener(new EnableToggleListener3(PreferencesPanel.this));

            box.add(colorButton);
            box.add(defaultBackgroundCheck);
            box.add(Box.createHorizontalGlue());
            box.add(Box.createHorizontalStrut(8));

            // The deck and card background checks take their state from stored settings and are
            // added below the color row.
            deckColorBackgroundCheck = new JCheckBox("Use Each Deck's Assigned Color as Background",
                PreferencesPanel.this.settings.isEnableDeckBgColor());
            deckColorBackgroundCheck.setAlignmentY(JComponent.TOP_ALIGNMENT);
            cardColorBackgroundCheck = new JCheckBox("Use Each Card's Assigned Color as Background",
                PreferencesPanel.this.settings.isEnableCardBgColor());
            cardColorBackgroundCheck.setAlignmentY(JComponent.TOP_ALIGNMENT);

            navOptions.add(box);
            navOptions.add(deckColorBackgroundCheck);
            navOptions.add(cardColorBackgroundCheck);
            display.add(navOptions, BorderLayout.NORTH);

            tabs.add("Display", display);
        }

        // text
        {
            tabs = tabOwner.tabs;

            JPanel text = new JPanel(new BorderLayout(0, 12));
            text.setBorder(BorderFactory.createEmptyBorder(UiUtil.topInset, 8, 0, 8));

            // start of text options
            JPanel textOptions = new JPanel();
            textOptions.setLayout(new BoxLayout(textOptions, BoxLayout.Y_AXIS));
            textOptions.add(Box.createVerticalStrut(8));

            textOptions.add(new BoldLabel2(this, "Font Face and Size Options:"));
            textOptions.add(new JLabel("Specify the font face and size to use in the application."));
            textOptions.add(Box.createVerticalStrut(8));

            // Bordered sample area with the light tab color. Its CardLayout child holds the four
            // font previews.
            LabeledBorderPanel samplePanel = new LabeledBorderPanel(6);
            samplePanel.setBackground(UiUtil.tabLightColor);

            // CardLayout shows the first card added, "edit", at first, which matches the Text
            // Editing toggle being created selected.
            JPanel sampleText = new JPanel(new CardLayout());
            sampleText.setBorder(new EmptyBorder(12, 12, 6, 12));
            sampleText.setOpaque(false);
            samplePanel.add(sampleText, BorderLayout.CENTER);

            // Edit, tree and deck samples use the workspace text color. The output sample is fixed
            // to black.
            editSample = new FontChooserPanel(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor(), "Sample text showing selected font and size");
            treeSample = new FontChooserPanel(WorkspaceSettings.getTreeFont(), WorkspaceSettings.getTextColor(), "Project Explorer sample text");
            deckSample = new FontChooserPanel(WorkspaceSettings.getDeckFont(), WorkspaceSettings.getTextColor(), "Deck Display sample text");
            outputSample = new FontChooserPanel(WorkspaceSettings.getDefaultFont(), Color.black, "Print & RTF Export sample text");

            sampleText.add(editSample, "edit");
            sampleText.add(treeSample, "tree");
            sampleText.add(deckSample, "deck");
            sampleText.add(outputSample, "output");

            ButtonGroup group = new ButtonGroup();
            // Four toggle buttons in one group pick the preview. Each listener is built with this
            // panel and the CardLayout panel whose cards are named "edit", "tree", "deck" and
            // "output".
            ToolbarToggleButton2 edit = new ToolbarToggleButton2(this, IconLoader.getIcon("BTN_TEXT"), "Text Editing Font", true);
            edit.addActionListener(new ShowEditPanelAction(PreferencesPanel.this, sampleText));
            group.add(edit);

            ToolbarToggleButton2 deck = new ToolbarToggleButton2(this, IconLoader.getIcon("BTN_DECK"), "Deck Display Font", false);
            deck.addActionListener(new ShowDeckListener(PreferencesPanel.this, sampleText));
            group.add(deck);

            ToolbarToggleButton2 explore = new ToolbarToggleButton2(this, IconLoader.getIcon("BTN_EXPLORE_BW"), "Project Explorer Font", false);
            explore.addActionListener(new ShowTreeListener(PreferencesPanel.this, sampleText));
            group.add(explore);

            ToolbarToggleButton2 outputFont = new ToolbarToggleButton2(this, IconLoader.getIcon("BTN_PRINT"), "Print & Export to RTF Font", false);
            outputFont.addActionListener(new ShowOutputListener(PreferencesPanel.this, sampleText));
            group.add(outputFont);

            // Trailing vertical glue keeps the toggles at the top of the column next to the taller
            // sample panel.
            Box toggles = Box.createVerticalBox();
            toggles.add(edit);
            toggles.add(deck);
            toggles.add(explore);
            toggles.add(outputFont);
            toggles.add(Box.createVerticalGlue());

            Box field = Box.createHorizontalBox();
            field.add(Box.createHorizontalStrut(12));
            field.add(toggles);
            field.add(Box.createHorizontalStrut(4));
            field.add(samplePanel);
            field.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            textOptions.add(field);

            textOptions.add(Box.createVerticalStrut(20));
            textOptions.add(new BoldLabel2(this, "Text Color Options:"));

            // Only this row gets a color listener here. The other three rows start from colors
            // held by settings.
            defaultTextColorRow = new ColorButton("Default Text Color", 210, WorkspaceSettings.getTextColor());
            defaultTextColorRow.addColorListener(new RefreshAllListener(PreferencesPanel.this));

            referenceTextColorRow = new ColorButton("Reference or Factor Text Color", 210,
                PreferencesPanel.this.settings.getReferenceColor());
            spellingTextColorRow = new ColorButton("Spelling Text Color", 210, PreferencesPanel.this.settings.getSpellingColor());
            highlighterColorRow = new ColorButton("Highlighter Color", 210, PreferencesPanel.this.settings.getHighlighterColor());
            defaultTextColorRow.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            referenceTextColorRow.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            spellingTextColorRow.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            highlighterColorRow.setAlignmentX(JComponent.LEFT_ALIGNMENT);

            Box f1 = Box.createVerticalBox();
            f1.add(defaultTextColorRow);
            f1.add(referenceTextColorRow);
            f1.add(spellingTextColorRow);
            f1.add(highlighterColorRow);
            textOptions.add(f1);

            textOptions.add(Box.createVerticalStrut(20));
            textOptions.add(new BoldLabel2(this, "Other Options:"));
            textOptions.add(Box.createVerticalStrut(8));

            // Both options follow the same pattern: the stored flag first, then a listener built
            // with this panel.
            CheckBox markCheck = new CheckBox(this, "Automatically highlight related Factors or References in cards");
            markCheck.setSelected(PreferencesPanel.this.settings.isAutoMarkReferences());
            markCheck.addActionListener(new SetOptionKListener(PreferencesPanel.this));
            textOptions.add(markCheck);

            CheckBox capitalizationCheck = new CheckBox(this, "Automatically capitalize stage and screenplay scene titles");
            capitalizationCheck.setSelected(PreferencesPanel.this.settings.isAutoCap());
            capitalizationCheck.addActionListener(new SetOptionSListener(PreferencesPanel.this));
            textOptions.add(capitalizationCheck);

            textOptions.add(Box.createVerticalStrut(8));

            // end of text options
            text.add(textOptions, BorderLayout.NORTH);

            tabs.add("Text", text);
        }

        // output
        {
            tabs = tabOwner.tabs;

            JPanel output = new JPanel(new BorderLayout(0, 12));
            output.setBorder(BorderFactory.createEmptyBorder(UiUtil.topInset, 8, 0, 8));

            // start of print options
            JPanel printOptions = new JPanel();
            // Output tab: one master deck and card box, an element grid, then reference, category,
            // flagged and trash boxes, all in the indented vert column.
            printOptions.setLayout(new BoxLayout(printOptions, BoxLayout.Y_AXIS));
            printOptions.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            printOptions.add(Box.createVerticalStrut(8));
            printOptions.add(new BoldLabel2(this, "Element Options:"));
            printOptions.add(new JLabel("Select project elements to include when exporting to RTF and printing."));
            printOptions.add(Box.createVerticalStrut(4));

            JPanel horz = new JPanel();
            horz.setLayout(new BoxLayout(horz, BoxLayout.X_AXIS));
            horz.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            JPanel vert = new JPanel();
            vert.setLayout(new BoxLayout(vert, BoxLayout.Y_AXIS));
            vert.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            horz.add(Box.createHorizontalStrut(24));
            horz.add(vert);
            printOptions.add(horz);
            // The label is built from the verbiage for deck and card, each followed by "s".
            CheckBox deckCardCheck = new CheckBox(this, VerbiageStrings.verbiage("DECK") + "s & " +
                VerbiageStrings.verbiage("CARD") + "s");
            // Checked when the filter holds either a CARD or a DECK entry.
            deckCardCheck.setSelected(project.hasEntry(CardType.CARD) || project.hasEntry(CardType.DECK));
            // One FilterEntry instance is shared by the three listeners below. Each gets the same
            // box and filter but a different card type: the combined type, then DECK, then CARD.
            FilterEntry applyOverwrite2Children = new FilterEntry(true, true, false);
            deckCardCheck.addActionListener(new ToggleOptionListener(PreferencesPanel.this, project, deckCardCheck, CardType.DECK_AND_CARD, applyOverwrite2Children));
            deckCardCheck.addActionListener(new ToggleOptionListener(PreferencesPanel.this, project, deckCardCheck, CardType.DECK, applyOverwrite2Children));
            deckCardCheck.addActionListener(new ToggleOptionListener(PreferencesPanel.this, project, deckCardCheck, CardType.CARD, applyOverwrite2Children));
            vert.add(deckCardCheck);

            // c, colors, vert2 and options are just other names for project, vert and this. The
            // grid code below uses those names.
            int padding = 12;
            FilterSettings c = project;
            JPanel vert2 = vert;
            final FilterSettings colors = c;
            PreferencesPanel options = this;

            // deck and card element grid; the numbers select the element toggled by each box
            GridBagConstraints constraints = new GridBagConstraints();
            // Grid with columns for the deck label, the deck boxes, a gap, the card label and the
            // card boxes.
            final JPanel fork = new JPanel();
            fork.setLayout(new GridBagLayout());
            fork.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            Box deckOutlines = new Box(BoxLayout.Y_AXIS);
            deckOutlines.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            Box deckLabel = new Box(BoxLayout.Y_AXIS);
            deckLabel.setAlignmentX(JComponent.RIGHT_ALIGNMENT);
            Box cardOutlines = new Box(BoxLayout.Y_AXIS);
            cardOutlines.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            Box cardLabel = new Box(BoxLayout.Y_AXIS);
            cardLabel.setAlignmentX(JComponent.RIGHT_ALIGNMENT);
            String deckLabelText = VerbiageStrings.verbiage("DECK");
            // type starts as DECK for the deck boxes and is later reassigned to CARD. Each
            // listener keeps the value passed when it was constructed.
            String type = CardType.DECK;

            {
                JLabel deckLabel1 = new JLabel(IconLoader.getIcon("BTN_DECK"), JLabel.RIGHT);
                JLabel l1 = new JLabel(deckLabelText + ":");
                // The label color is a darker shade of this panel's background.
                l1.setForeground(options.getBackground().darker());
                deckLabel.add(l1);
                deckLabel.add(deckLabel1);
            }
            final String longTension = "Tension or Priority";
            // Each deck box passes an element number to its listener. Compared with
            // syncElementBoxes, 0 pairs with getRequired, 1 with getVisible, 2 with getEditable, 3
            // with getLocked, 5 with getUnderlined, 6 with getNumbered, 9 with getSorted and 11
            // with getPointed.
            deckPageBreak = new CheckBox(options, "Page Break at Beginning");
            deckPageBreak.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, deckPageBreak, type, 0));
            deckOutlines.add(deckPageBreak);

            deckTitle = new CheckBox(options, "Title");
            deckTitle.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, deckTitle, type, 1));
            deckOutlines.add(deckTitle);

            // Time (3) is added before Description (2), so the on-screen order does not follow the
            // element numbers.
            deckTime = new CheckBox(options, "Time");
            deckTime.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, deckTime, type, 3));
            deckOutlines.add(deckTime);

            deckDescription = new CheckBox(options, "Description");
            deckDescription.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, deckDescription, type, 2));
            deckOutlines.add(deckDescription);

            deckFlagNotes = new CheckBox(options, "Flag Notes");
            deckFlagNotes.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, deckFlagNotes, type, 6));
            deckOutlines.add(deckFlagNotes);

            deckCategorization = new CheckBox(options, "Categorization");
            deckCategorization.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, deckCategorization, type, 5));
            deckOutlines.add(deckCategorization);

            deckAliases = new CheckBox(options, "Aliases");
            deckAliases.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, deckAliases, type, 11));
            deckOutlines.add(deckAliases);

            deckOutlines.add(Box.createVerticalStrut(padding));
            deckOutlines.add(new JLabel("Prefixes"));

            // Decks get only the index-number prefix, as a checkbox. There is no sequence or
            // no-prefix choice for decks.
            deckIndexNumber = new CheckBox(options, "Index Number");
            deckIndexNumber.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, deckIndexNumber, type, 9));
            deckOutlines.add(deckIndexNumber);

            String longCard = VerbiageStrings.verbiage("CARD");
            type = CardType.CARD;

            {
                JLabel cardLabel1 = new JLabel(IconLoader.getIcon("BTN_CARD"), JLabel.RIGHT);
                JLabel l2 = new JLabel(longCard + ":");
                l2.setForeground(options.getBackground().darker());
                cardLabel.add(l2);
                cardLabel.add(cardLabel1);
            }
            // Card boxes reuse the deck numbers and add 7 (tension, read back by getBulleted) and
            // 4 (related factors, read back by getBold). Text uses 2, the same number as the deck
            // Description box.
            cardPageBreak = new CheckBox(options, "Page Break at Beginning");
            cardPageBreak.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, cardPageBreak, type, 0));
            cardOutlines.add(cardPageBreak);
            cardTitle = new CheckBox(options, "Title");
            cardTitle.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, cardTitle, type, 1));
            cardOutlines.add(cardTitle);
            cardTime = new CheckBox(options, "Time");
            cardTime.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, cardTime, type, 3));
            cardOutlines.add(cardTime);
            cardTension = new CheckBox(options, longTension);
            cardTension.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, cardTension, type, 7));
            cardOutlines.add(cardTension);
            cardText = new CheckBox(options, "Text");
            cardText.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, cardText, type, 2));
            cardOutlines.add(cardText);
            cardFlagNotes = new CheckBox(options, "Flag Notes");
            cardFlagNotes.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, cardFlagNotes, type, 6));
            cardOutlines.add(cardFlagNotes);
            cardCategorization = new CheckBox(options, "Categorization");
            cardCategorization.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, cardCategorization, type, 5));
            cardOutlines.add(cardCategorization);
            cardRelatedFactors = new CheckBox(options, "Related Factors & References");
            cardRelatedFactors.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, cardRelatedFactors, type, 4));
            cardOutlines.add(cardRelatedFactors);
            cardAliases = new CheckBox(options, "Aliases");
            cardAliases.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, cardAliases, type, 11));
            cardOutlines.add(cardAliases);

            cardOutlines.add(Box.createVerticalStrut(padding));
            cardOutlines.add(new JLabel("Prefixes"));
            ButtonGroup cardPrefixGroup = new ButtonGroup();
            // The three card prefix radios use numbers 8, 9 and 10. syncElementBoxes reads 8
            // through getCentered and 9 through getSorted, and selects No Prefix when both are
            // false.
            cardSequenceNumber = new StyledRadioButton(options, "Sequence Number");
            cardPrefixGroup.add(cardSequenceNumber);
            cardSequenceNumber.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, cardSequenceNumber, type, 8));
            cardOutlines.add(cardSequenceNumber);
            cardIndexNumber = new StyledRadioButton(options, "Index Number");
            cardPrefixGroup.add(cardIndexNumber);
            cardIndexNumber.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, cardIndexNumber, type, 9));
            cardOutlines.add(cardIndexNumber);
            cardNoPrefix = new StyledRadioButton(options, "No Prefix");
            cardPrefixGroup.add(cardNoPrefix);
            cardNoPrefix.addActionListener(new ToggleOptionListener2(PreferencesPanel.this, colors, cardNoPrefix, type, 10));
            cardOutlines.add(cardNoPrefix);

            // The one constraints object is reused, so the NORTH anchor and the last insets carry
            // over to each later add until they are changed. Only the final column gets weightx 1
            // with horizontal fill, so it takes any extra width.
            constraints.anchor = GridBagConstraints.NORTH;
            fork.add(Box.createHorizontalStrut(24), constraints);

            constraints.gridx = 1;
            // A 3-pixel top inset lowers the deck label slightly relative to the boxes, and a
            // 2-pixel right inset separates it from them.
            constraints.insets = new Insets(3, 0, 0, 2);
            fork.add(deckLabel, constraints);
            constraints.gridx = 2;
            constraints.insets = new Insets(0, 0, 0, 0);
            fork.add(deckOutlines, constraints);
            constraints.gridx = 3;
            fork.add(Box.createHorizontalStrut(16), constraints);
            constraints.gridx = 4;
            constraints.insets = new Insets(3, 0, 0, 2);
            fork.add(cardLabel, constraints);
            constraints.gridx = 5;
            constraints.gridy = 0;
            constraints.weightx = 1;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.insets = new Insets(0, 0, 0, 0);
            fork.add(cardOutlines, constraints);

            vert2.add(fork);

            // Checked when the filter holds a REFERENCE entry. Its label joins the reference and
            // entity keys from VerbiageStrings.
            factorsBox = new CheckBox(options, VerbiageStrings.referencesKey + " & " + VerbiageStrings.entitiesKey);
            factorsBox.setSelected(project.hasEntry(CardType.REFERENCE));
            factorsBox.addActionListener(new ResetOptionsListener(PreferencesPanel.this));
            // Besides ResetOptionsListener, this box updates both the REFERENCE and the
            // DESCRIPTION entries, each with its own FilterEntry.
            factorsBox.addActionListener(new ToggleOptionListener(PreferencesPanel.this, project, factorsBox, CardType.REFERENCE, new FilterEntry(true, true, true)));
            factorsBox.addActionListener(new ToggleOptionListener(PreferencesPanel.this, project, factorsBox, CardType.DESCRIPTION, new FilterEntry(true, true, false)));
            vert.add(factorsBox);

            Box referenceIndent = Box.createHorizontalBox();
            referenceIndent.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            Box referenceOptions = Box.createVerticalBox();
            referenceOptions.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            referenceIndent.add(Box.createHorizontalStrut(36));
            referenceIndent.add(referenceOptions);
            vert.add(referenceIndent);

            // Selected from the editable flag of the DESCRIPTION type, not from whether that entry
            // exists.
            descriptionsBox = new CheckBox(PreferencesPanel.this, "Include Descriptions");
            descriptionsBox.setSelected(project.getEditable(CardType.DESCRIPTION));
            descriptionsBox.addActionListener(new CheckBoxListener(PreferencesPanel.this));
            referenceOptions.add(descriptionsBox);

            includeListBox = new CheckBox(PreferencesPanel.this, "Include list of " + VerbiageStrings.referenceKey + " " + VerbiageStrings.detailKey + "s & " +
                VerbiageStrings.entityKey + " " + VerbiageStrings.traitKey + "s");
            // Toggles the ENTITY_LIST entry and also notifies a second listener built with this
            // panel.
            includeListBox.setSelected(project.hasEntry(CardType.ENTITY_LIST));
            includeListBox.addActionListener(new ToggleOptionListener(PreferencesPanel.this, project, includeListBox, CardType.ENTITY_LIST, new FilterEntry(true, true, false)));
            includeListBox.addActionListener(new SelectAllCheckListener(PreferencesPanel.this));
            referenceOptions.add(includeListBox);

            mlaBox = new CheckBox(PreferencesPanel.this, "Include " + VerbiageStrings.referenceKey + " " + VerbiageStrings.detailKey + "s in MLA format");
            // Checked only when a REFERENCE entry exists and the filter reports itself enabled.
            mlaBox.setSelected(project.hasEntry(CardType.REFERENCE) && project.isEnabled());
            mlaBox.addActionListener(new ToggleCheckListener(PreferencesPanel.this));
            referenceOptions.add(mlaBox);

            final CheckBox categorizationCheck = new CheckBox(PreferencesPanel.this, VerbiageStrings.categoriesKey);
            categorizationCheck.setSelected(project.hasEntry(CardType.CATEGORIES));
            // Categories toggle both the element entry and its list entry. The list entry uses
            // FilterEntry with a false third argument.
            categorizationCheck.addActionListener(new ToggleOptionListener(PreferencesPanel.this, project, categorizationCheck, CardType.CATEGORIES, new FilterEntry(true, true, true)));
            categorizationCheck.addActionListener(new ToggleOptionListener(PreferencesPanel.this, project, categorizationCheck, CardType.CATEGORY_LIST, new FilterEntry(true, true, false)));
            vert.add(categorizationCheck);

            // Flagged items use the same two-entry pattern as categories: FLAGGED with a true
            // third argument, and FLAGGED_LIST with false.
            final CheckBox noteCheck = new CheckBox(PreferencesPanel.this, VerbiageStrings.verbiage("FLAGGED"));
            noteCheck.setSelected(project.hasEntry(CardType.FLAGGED));
            noteCheck.addActionListener(new ToggleOptionListener(PreferencesPanel.this, project, noteCheck, CardType.FLAGGED, new FilterEntry(true, true, true)));
            noteCheck.addActionListener(new ToggleOptionListener(PreferencesPanel.this, project, noteCheck, CardType.FLAGGED_LIST, new FilterEntry(true, true, false)));
            vert.add(noteCheck);

            // Unlike categories and flagged items, trash toggles a single TRASH entry.
            final CheckBox trashCheck = new CheckBox(PreferencesPanel.this, VerbiageStrings.verbiage("TRASH"));
            trashCheck.setSelected(project.hasEntry(CardType.TRASH));
            trashCheck.addActionListener(new ToggleOptionListener(PreferencesPanel.this, project, trashCheck, CardType.TRASH, new FilterEntry(true, true, true)));
            vert.add(trashCheck);

            vert.add(Box.createVerticalStrut(8));
            // Trailing glue after the last strut absorbs leftover vertical space in the column.
            vert.add(Box.createVerticalGlue());

            // end of print options
            output.add(printOptions, BorderLayout.CENTER);

            tabs.add("Print & RTF Export", output);
        }

        // finish all
        add(tabOwner.tabs, BorderLayout.CENTER);

        // Must come last: it dereferences every deck and card element box, which would be null
        // before the output tab is built.
        syncElementBoxes(project);
    }

    /**
     * Enables or disables the word list and its Add, Remove and Clear buttons together. The
     * constructor calls it only after all four exist.
     */
    void setWordListControlsEnabled(boolean state) {
        wordList.setEnabled(state);
        addWordButton.setEnabled(state);
        removeWordButton.setEnabled(state);
        clearWordButton.setEnabled(state);
    }

    /**
     * Copies the custom words into a TreeSet, which sorts them in natural String order and drops
     * duplicates, then shows the array in the list. An empty set clears the list, and a null
     * collection would make the TreeSet constructor throw.
     */
    static void loadDictionaryNames(JList wordList) {
        @SuppressWarnings("unchecked")
        Set<String> set = new TreeSet<String>(SpellChecker.getCustomWords());
        wordList.setListData(set.toArray());
    }

    /**
     * Stores the chosen background color and shows it on the color button.
     */
    protected final void setBackgroundColor(Color color) {
        // Stores the color first and then rebuilds the button icon, so background and the icon
        // always show the same color.
        background = color;
        colorButton.setIcon(new ColorIcon(blankIcon, color, 0));
    }

    /**
     * Synchronizes the include filter components of this panel with the
     * contents of the <code>FilterSettings</code> object specified in
     * <code>choices</code>.
     */
    void syncElementBoxes(FilterSettings choices) {
        // Uses setSelected, which on toggle buttons does not fire ActionEvents, so syncing does
        // not re-run the option listeners. For cards, if both centered and sorted are true, the
        // index radio wins in the group and the No Prefix call has no effect. If both are false,
        // No Prefix is selected.
        cardPageBreak.setSelected(choices.getRequired(CardType.CARD));
        cardTitle.setSelected(choices.getVisible(CardType.CARD));
        cardSequenceNumber.setSelected(choices.getCentered(CardType.CARD));
        cardIndexNumber.setSelected(choices.getSorted(CardType.CARD));
        cardNoPrefix.setSelected(!choices.getCentered(CardType.CARD) &&
                !choices.getSorted(CardType.CARD));
        cardText.setSelected(choices.getEditable(CardType.CARD));
        cardTime.setSelected(choices.getLocked(CardType.CARD));
        cardTension.setSelected(choices.getBulleted(CardType.CARD));
        cardCategorization.setSelected(choices.getUnderlined(CardType.CARD));
        cardFlagNotes.setSelected(choices.getNumbered(CardType.CARD));
        cardRelatedFactors.setSelected(choices.getBold(CardType.CARD));
        cardAliases.setSelected(choices.getPointed(CardType.CARD));
        // The deck side reads the same getters as the card side, minus the tension, related-factor
        // and sequence flags, which have no deck boxes.
        deckPageBreak.setSelected(choices.getRequired(CardType.DECK));
        deckTitle.setSelected(choices.getVisible(CardType.DECK));
        deckIndexNumber.setSelected(choices.getSorted(CardType.DECK));
        deckDescription.setSelected(choices.getEditable(CardType.DECK));
        deckTime.setSelected(choices.getLocked(CardType.DECK));
        deckCategorization.setSelected(choices.getUnderlined(CardType.DECK));
        deckFlagNotes.setSelected(choices.getNumbered(CardType.DECK));
        deckAliases.setSelected(choices.getPointed(CardType.DECK));
    }
}
