/*
 * Resolves a string id to a Swing ImageIcon loaded from the class path, keeping one shared
 * instance per id. On the first getIcon call it fills a fixed id-to-file-name table. Each later
 * call checks the icon cache first. On a miss it looks up the file name, loads the image and
 * caches it under the id. The two static maps are private and only getIcon touches them, so once
 * that first call has run the table never changes. The cache only grows, one entry per distinct
 * known id that has been requested. Unknown ids load nothing and produce null.
 */
package com.obvelor.product;

import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 *  Centralized method for retrieving icons.<br>
 *  Icons are cached.
 *
 */
public class IconLoader
{
  /** Cache of instantiated icon.<br>
      key = icon id<br>
      value = ImageIcon */
  private static HashMap iconCache = null;

  /** key = icon id<br>
      value = filename */
  private static HashMap iconFiles = null;

  /** Get icon image file for given icon.
   *  Icons are cached after the first load.
   *  @param id  the key for the file associated with an icon.
   */
  public static ImageIcon getIcon(String id)
  {
    // A null iconFiles is the only signal that the table has not been built, so it is built lazily
    // on the first getIcon call rather than when the class loads. After this block both maps are
    // non-null, and the block never runs again because nothing in the class sets iconFiles back to
    // null.
    if(iconFiles == null)
    {
      // The cache is created inside the same guard that tests only iconFiles, so these two
      // assignments must stay together. If iconCache were created anywhere else, the cache lookup
      // below could run against a null map.
      iconCache = new HashMap();
      iconFiles = new HashMap();

      // Each entry maps an id that callers pass to getIcon onto a file name relative to
      // com/obvelor/product/images/ on the class path. Keys must be unique: putting the same key
      // twice keeps only the later file name, with no warning. Several ids may name the same file.
      // The order of entries has no effect. To add an icon, put the file in that folder and add an
      // entry here.
      iconFiles.put("LOGO_ICON",                "logo_icon2.gif");
      // The splash entries name .jpg files. The resource path is built from the whole file name,
      // so the extension written here must match the packaged file exactly. Inside a jar the match
      // is also case-sensitive.
      iconFiles.put("LOGO_STAMP",               "logo_stamp.gif");
      iconFiles.put("LOGO_SPLASH",			"splash.jpg");
      iconFiles.put("LOGO_SPLASH_VERT",			"splash_vert.jpg");
      iconFiles.put("LOGO_SPLASH_HORIZ",			"splash_horiz.jpg");

      // File names are not derived from ids. getIcon("BTN_HOUSE") works only because this entry
      // exists. Renaming either the id or the file means editing both the callers and this line.
      iconFiles.put("BTN_BACK",                 "back.gif");
      iconFiles.put("BTN_HOUSE",                "house.gif");
      iconFiles.put("BTN_DROP",                 "drop.gif");

      // Ids in a family such as BTN_DECK, BTN_DECK_FLAG and BTN_DECK_FLAG_YELLOW are independent
      // keys with no shared prefix lookup. Each id needs its own entry and its own file, and each
      // is cached separately.
      iconFiles.put("BTN_DECK",                 "deck.gif");
      iconFiles.put("BTN_DECK_FLAG",            "deck_flag.gif");
      iconFiles.put("BTN_DECK_FLAG_YELLOW",     "deck_flag_yellow.gif");
      iconFiles.put("BTN_DECK_FLAG_BLUE",       "deck_flag_blue.gif");
      iconFiles.put("BTN_DECK_ADD",             "deck_add.gif");
      iconFiles.put("BTN_CARD",                 "card.gif");
      iconFiles.put("BTN_CARD_ADD",             "card_add.gif");
      iconFiles.put("BTN_CARD_FLAG",            "card_flag.gif");
      iconFiles.put("BTN_CARD_FLAG_YELLOW",     "card_flag_yellow.gif");
      iconFiles.put("BTN_CARD_FLAG_BLUE",       "card_flag_blue.gif");
      iconFiles.put("BTN_FLAG",                 "flag.gif");
      // BTN32_ ids here map to files ending in _32, so getIcon("BTN32_FLAG") reads flag_32.gif.
      // The exception is BTN32_CARD below, so the prefix is not a rule the code applies.
      iconFiles.put("BTN32_FLAG",               "flag_32.gif");
      iconFiles.put("BTN32_FLAG_BW",            "flag_32_bw.gif");
      iconFiles.put("BTN_FLAG_OFF",             "flag_gray.gif");
      iconFiles.put("BTN_FLAG_DELETE",          "flag_delete.gif");

      iconFiles.put("BTN_KEYWORD",              "keyword.gif");

      // This maps to the same card.gif as BTN_CARD. The cache is keyed by id, not by file.
      // getIcon("BTN_CARD") and getIcon("BTN32_CARD") therefore each read card.gif and return two
      // different ImageIcon objects.
      iconFiles.put("BTN32_CARD",               "card.gif");

      iconFiles.put("BTN_PROJECT",              "project.gif");
      iconFiles.put("BTN_PROJECT_NON_FICTION",  "project_non_fiction.gif");
      iconFiles.put("BTN_PROJECT_SCREEN",       "project_screen.gif");
      iconFiles.put("BTN32_PROJECT",            "project_32.gif");
      iconFiles.put("BTN32_PROJECT_FICTION",    "project_fiction_32.gif");
      // The _BW ids pair with _bw files, such as project_fiction_32_bw.gif. Each variant is a
      // separate file and a separate cache entry, not something derived from the colour image.
      iconFiles.put("BTN32_PROJECT_FICTION_BW", "project_fiction_32_bw.gif");
      iconFiles.put("BTN32_PROJECT_NON_FICTION","project_non_fiction_32.gif");
      iconFiles.put("BTN32_PROJECT_NON_FICTION_BW","project_non_fiction_32_bw.gif");
      iconFiles.put("BTN32_PROJECT_SCREEN",     "project_screen_32.gif");
      iconFiles.put("BTN32_PROJECT_SCREEN_BW",  "project_screen_32_bw.gif");

      iconFiles.put("BTN_TRASH",                "trash.gif");
      iconFiles.put("BTN_TRASH_FULL",           "trash_full.gif");
      iconFiles.put("BTN32_TRASH",              "trash_32.gif");
      iconFiles.put("BTN32_TRASH_FULL",         "trash_full_32.gif");
      iconFiles.put("BTN32_TRASH_BW",			"trash_32_bw.gif");
      iconFiles.put("BTN32_TRASH_FULL_BW",      "trash_full_32_bw.gif");

      iconFiles.put("BTN_REFERENCE",            "reference.gif");
      // The stray space before the closing parenthesis has no effect. The value stored is exactly
      // "references.gif".
      iconFiles.put("BTN_REFERENCES",           "references.gif" );
      iconFiles.put("BTN32_REFERENCES",         "references_32.gif");
      iconFiles.put("BTN32_REFERENCES_BW",      "references_32_bw.gif");

      iconFiles.put("BTN_CATEGORY",             "category.gif");
      iconFiles.put("BTN_CATEGORY_PIT",         "category_pit.gif");
      iconFiles.put("BTN_CATEGORY_ADD",         "category_add.gif");
      iconFiles.put("BTN_CATEGORIES",           "categories.gif");
      iconFiles.put("BTN32_CATEGORIES",         "categories_32.gif");
      iconFiles.put("BTN32_CATEGORIES_BW",      "categories_32_bw.gif");

      iconFiles.put("BTN_ENTITY",               "entity.gif");
      iconFiles.put("BTN_ENTITIES",             "entities.gif");
      iconFiles.put("BTN32_ENTITIES",           "entities_32.gif");
      iconFiles.put("BTN32_ENTITIES_BW",        "entities_32_bw.gif");

      iconFiles.put("BTN_PLOT",                 "plot.gif");
      iconFiles.put("BTN_PLOTS",                "plots.gif");
      iconFiles.put("BTN32_PLOTS",              "plots_32.gif");
      iconFiles.put("BTN32_PLOTS_BW",           "plots_32_bw.gif");
      // BTN_TRAIT loads hand.gif and BTN_DETAIL loads bullet.gif. The file name shares no words
      // with the id, which is why callers must go through this table rather than build paths
      // themselves.
      iconFiles.put("BTN_TRAIT",                "hand.gif");
      iconFiles.put("BTN_DETAIL",               "bullet.gif");
      iconFiles.put("BTN_WEIGHT",               "weight.gif");
      iconFiles.put("BTN_WEIGHT_BW",            "weight_bw.gif");

      iconFiles.put("BTN_PROJECT_OPEN",         "project_open.gif");
      iconFiles.put("BTN_PROJECT_SAVE",         "project_save.gif");

      iconFiles.put("BTN_COLOR",				"color.gif");

      // The word order differs between id and file: BTN32_OPEN_PROJECT maps to
      // project_open_32.gif, while BTN32_NEW_PROJECT maps to project_new_32.gif. An id built by
      // swapping words would not be found and getIcon would return null.
      iconFiles.put("BTN32_OPEN_PROJECT",       "project_open_32.gif");
      iconFiles.put("BTN32_NEW_PROJECT",        "project_new_32.gif");

      iconFiles.put("BTN_FOLDER",               "folder.gif");
      iconFiles.put("BTN_FOLDER_ADD",           "folder_add.gif");
      iconFiles.put("BTN_FOLDER_EDIT",          "folder_edit.gif");
      iconFiles.put("BTN_FOLDER_DELETE",        "folder_delete.gif");

      iconFiles.put("BTN_FLAG_MED",             "flag_med.gif");
      iconFiles.put("BTN_FLAG_MED_OFF",         "flag_med_gray.gif");
      iconFiles.put("BTN_FLAG_MED_WHITE",       "flag_med_white.gif");
      iconFiles.put("BTN_FLAG_MED_BLUE",        "flag_med_blue.gif");
      iconFiles.put("BTN_FLAG_MED_YELLOW",      "flag_med_yellow.gif");

      iconFiles.put("BTN_DELETE",               "delete.gif");
      iconFiles.put("BTN_DELETE_ALL",           "delete_all.gif");
      iconFiles.put("BTN_TRASH_ADD",            "trash_add.gif");
      iconFiles.put("BTN_TRASH_ALL",            "trash_all.gif");

      iconFiles.put("BTN32_EXPLORE",            "explore_32.gif");
      iconFiles.put("BTN_EXPLORE",              "explore.gif");
      iconFiles.put("BTN_EXPLORE_BW",           "explore_bw.gif");

      iconFiles.put("BTN_PATH_DIVIDER",         "path_divider.gif");

      // BTN_PREVIOUS and BTN_NEXT map to left.gif and right.gif. The names differ, so searching
      // the images folder for "previous" finds nothing, and this table is the only link.
      iconFiles.put("BTN_PREVIOUS",             "left.gif");
      iconFiles.put("BTN_NEXT",                 "right.gif");
      iconFiles.put("BTN_EDIT",                 "edit.gif");
      iconFiles.put("BTN_ADD",                  "add.gif");
      iconFiles.put("BTN_MORE",                 "more.gif");

      iconFiles.put("BTN_COPY",                 "copy.gif");
      iconFiles.put("BTN_PASTE",                "paste.gif");
      iconFiles.put("BTN_CUT",                  "cut.gif");

      iconFiles.put("BTN_SEARCH",               "search.gif");
      iconFiles.put("BTN_SEARCH_OPEN",          "search_open.gif");
      iconFiles.put("BTN_SEARCH_CLOSE",         "search_close.gif");

      iconFiles.put("BTN_MAGNIFIER",            "magnifier.gif");
      iconFiles.put("BTN_TEXT",                 "text.gif");
      iconFiles.put("BTN_ASPECT_VERT",          "aspect_vert.gif");
      iconFiles.put("BTN_ASPECT_HORIZ",         "aspect_horiz.gif");

      iconFiles.put("BTN_SIZE_SMALL",           "size_small.gif");
      iconFiles.put("BTN_SIZE_LARGE",           "size_large.gif");

      iconFiles.put("BTN_TAG_SMALL",            "tag_small.gif");
      iconFiles.put("BTN_TAG_MEDIUM",           "tag_medium.gif");
      iconFiles.put("BTN_TAG_LARGE",            "tag_large.gif");

      iconFiles.put("BTN_URL",                  "url.gif");

      iconFiles.put("BTN_SHORTCUT",             "shortcut.gif");
      iconFiles.put("BTN_SHORTCUT_ADD",         "shortcut_add.gif");

      iconFiles.put("BTN_DECK_LIST_LAYOUT",            "deck_layout_list.gif");
      iconFiles.put("BTN_DECK_SPREAD_LAYOUT",          "deck_layout_spread.gif");
      iconFiles.put("BTN_DECK_HIDE_PROJECT_HIERARCHY", "deck_hide_hierarchy.gif");
      // BTN_DECK_OPTIMIZE has no SMALL in its id but loads optimize_small.gif. Likewise
      // BTN_CARD_LARGER below loads card_bigger.gif.
      iconFiles.put("BTN_DECK_OPTIMIZE",               "optimize_small.gif");
      iconFiles.put("BTN_CARD_SMALLER",                "card_smaller.gif");
      iconFiles.put("BTN_CARD_LARGER",                 "card_bigger.gif");

      iconFiles.put("BTN_DECK_VIEW_INDEX",             "index.gif");
      iconFiles.put("BTN_DECK_VIEW_METRICS",           "metrics.gif");
      iconFiles.put("BTN_DECK_VIEW_KEY",               "key.gif");

      // Tabs in the spacing of these lines are whitespace outside the string literals. They change
      // neither key nor value.
      iconFiles.put("BTN_DECK_OPTIONS",			        "option_mini.gif");

      iconFiles.put("BTN_DECK_VERT",			        "deck_vert.gif");
      iconFiles.put("BTN_DECK_HORIZ",			        "deck_horiz.gif");
      iconFiles.put("BTN_DECK_WRAP",			        "deck_wrap.gif");
      iconFiles.put("BTN_PRINT",			            "print.gif");

      iconFiles.put("BTN32_SEARCH",                    "search_32.gif");
      iconFiles.put("BTN32_SORT",                      "sort_32.gif");

      iconFiles.put("BTN_CLOSE",                        "close.gif");

      iconFiles.put("BTN_SORT",                         "sort.gif");
      iconFiles.put("BTN_SORT_TOGGLE_UP",               "sort_toggle_up.gif");
      iconFiles.put("BTN_SORT_TOGGLE_DOWN",             "sort_toggle_down.gif");
      iconFiles.put("BTN32_SORT_REFERENCES",            "sort_references_32.gif");

      iconFiles.put("BTN_POP",                          "pop.gif");

      iconFiles.put("BTN32_APPLESCRIPT",                "applescript_32.gif");
      iconFiles.put("BTN_APPLESCRIPT",                  "applescript.gif");

      iconFiles.put("BTN_EDIT_SMALL",                   "edit_small.gif");
      // An id ending in _O maps to a file ending in _over, for example BTN_EDIT_SMALL_O to
      // edit_small_over.gif. The pair holds two separate files and two cache entries. Asking for
      // one does not load the other.
      iconFiles.put("BTN_EDIT_SMALL_O",                 "edit_small_over.gif");
      iconFiles.put("BTN_VIEW_SMALL",                   "view_small.gif");
      iconFiles.put("BTN_ATTACH_SMALL",                 "attach_small.gif");
      iconFiles.put("BTN_ATTACH_CANCEL_SMALL",          "attach_cancel_small.gif");
      iconFiles.put("BTN_LINK_SMALL",                   "link_small.gif");
      iconFiles.put("BTN_LINK_VERT_SMALL",              "link_vert_small.gif");
      iconFiles.put("BTN_TRASH_SMALL",                  "trash_small.gif");
      iconFiles.put("BTN_TRASH_SMALL_O",                "trash_small_over.gif");
      iconFiles.put("BTN_ADD_SMALL",                    "add_small.gif");
      iconFiles.put("BTN_ADD_SMALL_O",                  "add_small_over.gif");
      iconFiles.put("BTN_MOVE_UP_SMALL",                "move_up_small.gif");
      iconFiles.put("BTN_MOVE_UP_SMALL_O",              "move_up_small_over.gif");
      iconFiles.put("BTN_MOVE_DOWN_SMALL",              "move_down_small.gif");
      iconFiles.put("BTN_MOVE_DOWN_SMALL_O",            "move_down_small_over.gif");
      // The _O entry is written before its plain partner here. Only the key-to-file pairing
      // matters.
      iconFiles.put("BTN_COMB_SMALL_O",                 "comb_small_over.gif");
      iconFiles.put("BTN_COMB_SMALL",                   "comb_small.gif");
      iconFiles.put("BTN_NOTE_SMALL",                   "note_small.gif");
      iconFiles.put("BTN_NOTE_ADD_SMALL",               "note_add_small.gif");
      iconFiles.put("BTN_CLOSE_SMALL",                  "close_small.gif");
      iconFiles.put("BTN_CLOSE_SMALL_O",                "close_small_over.gif");
      iconFiles.put("BTN_OPEN_SMALL",                   "open_small.gif");
      iconFiles.put("BTN_OPEN_SMALL_O",                 "open_small_over.gif");
      iconFiles.put("BTN_OPEN_DOWN_SMALL",              "open_down_small.gif");
      iconFiles.put("BTN_OPEN_DOWN_SMALL_O",            "open_down_small_over.gif");
      iconFiles.put("BTN_CLOCK_SMALL",                  "clock_small.gif");
      iconFiles.put("BTN_CLOCK_SMALL_O",                "clock_small_over.gif");
      iconFiles.put("BTN_COLOR_WHITE_SMALL",            "color_white_small.gif");
      // An id ending in _D maps to a file ending in _down. getIcon("BTN_COLOR_WHITE_SMALL_D")
      // reads color_white_small_down.gif, independently of the non-_D entry.
      iconFiles.put("BTN_COLOR_WHITE_SMALL_D",          "color_white_small_down.gif");
      iconFiles.put("BTN_COLOR_RED_SMALL",              "color_red_small.gif");
      iconFiles.put("BTN_COLOR_RED_SMALL_D",            "color_red_small_down.gif");
      iconFiles.put("BTN_COLOR_BLUE_SMALL",             "color_blue_small.gif");
      iconFiles.put("BTN_COLOR_BLUE_SMALL_D",           "color_blue_small_down.gif");
      iconFiles.put("BTN_COLOR_YELLOW_SMALL",           "color_yellow_small.gif");
      iconFiles.put("BTN_COLOR_YELLOW_SMALL_D",         "color_yellow_small_down.gif");
      iconFiles.put("BTN_POP_SMALL",                    "pop_small.gif");
      iconFiles.put("BTN_POP_SMALL_O",                  "pop_small_over.gif");
      iconFiles.put("BTN_TABLE_SMALL",                  "table_small.gif");
      iconFiles.put("BTN_TABLE_SMALL_O",                "table_small_over.gif");
      iconFiles.put("BTN_TEXT_SMALL",                   "text_small.gif");
      iconFiles.put("BTN_TEXT_SMALL_O",                 "text_small_over.gif");
      iconFiles.put("BTN_LOCK_SMALL",                   "lock_small.gif");
      iconFiles.put("BTN_LOCK_OPEN_SMALL",              "lock_open_small.gif");
      iconFiles.put("BTN_BOLD_SMALL",                   "bold_small.gif");
      iconFiles.put("BTN_BOLD_SMALL_O",                 "bold_small_over.gif");
      iconFiles.put("BTN_UNDERLINE_SMALL",              "underline_small.gif");
      iconFiles.put("BTN_UNDERLINE_SMALL_O",            "underline_small_over.gif");
      iconFiles.put("BTN_STRIKETHROUGH_SMALL",          "strikethrough_small.gif");
      iconFiles.put("BTN_STRIKETHROUGH_SMALL_O",        "strikethrough_small_over.gif");
      iconFiles.put("BTN_FORMAT_SMALL",                 "format_small.gif");
      iconFiles.put("BTN_FORMAT_SMALL_O",               "format_small_over.gif");
      iconFiles.put("BTN_ITALIC_SMALL",                 "italic_small.gif");
      iconFiles.put("BTN_ITALIC_SMALL_O",               "italic_small_over.gif");
      iconFiles.put("BTN_HIGHLIGHTER_SMALL",            "highlighter_small.gif");
      iconFiles.put("BTN_HIGHLIGHTER_SMALL_O",          "highlighter_small_over.gif");
      iconFiles.put("BTN_STAR_SMALL",                   "star_small.gif");
      iconFiles.put("BTN_STAR_SMALL_O",                 "star_small_over.gif");
      iconFiles.put("BTN_SEARCH_SMALL",                 "search_small.gif");
      iconFiles.put("BTN_SEARCH_SMALL_O",               "search_small_over.gif");
      iconFiles.put("BTN_METRIC_DIALOGUE_SMALL",        "metric_dialogue_small.gif");
      iconFiles.put("BTN_METRIC_CONTENT_SMALL",         "metric_content_small.gif");
      iconFiles.put("BTN_METRIC_DURATION_SMALL",        "metric_duration_small.gif");
      iconFiles.put("BTN_METRIC_REFERENCE_SMALL",       "metric_reference_small.gif");
      iconFiles.put("BTN_METRIC_ENTITY_SMALL",          "metric_entity_small.gif");
      iconFiles.put("BTN_METRIC_WEIGHT_SMALL",          "metric_weight_small.gif");
      iconFiles.put("BTN_METRIC_COUNT_SMALL",           "metric_count_small.gif");

      iconFiles.put("BTN_CLOSE_MINI",                   "close_mini.gif");
      iconFiles.put("BTN_CLOSE2_MINI",                  "close2_mini.gif");
      // BTN_CLOSE_DOWN is a separate id from BTN_CLOSE and BTN_CLOSE_MINI, each backed by its own
      // file. No id is a fallback for another when a file is missing.
      iconFiles.put("BTN_CLOSE_DOWN",                   "close_down.gif");

      iconFiles.put("BTN_WIDE_MINI",                    "wide_mini.gif");
      iconFiles.put("BTN_WIDE_DOWN_MINI",               "wide_down_mini.gif");

      iconFiles.put("BTN_WIDER_MINI",                   "wider_mini.gif");
      iconFiles.put("BTN_WIDER_DOWN_MINI",              "wider_down_mini.gif");

      iconFiles.put("BTN_WIDEST_MINI",                  "widest_mini.gif");
      iconFiles.put("BTN_WIDEST_DOWN_MINI",             "widest_down_mini.gif");

      iconFiles.put("BTN_TRASH_MINI",                   "trash_mini.gif");

      iconFiles.put("BTN_CLOCK_MINI",                   "clock_mini.gif");

      iconFiles.put("BTN_ADD_MINI",                   	"add_mini.gif");

      iconFiles.put("BTN_REMOVE_MINI",                  "remove_mini.gif");

      iconFiles.put("BTN_REFRESH_MINI",                 "refresh_mini.gif");

      // The _MICRO ids are plain keys like the rest. getIcon("BTN_ADD_MICRO") reads add_micro.gif
      // and has no link to BTN_ADD_MINI or BTN_ADD_SMALL.
      iconFiles.put("BTN_ADD_MICRO",                 	"add_micro.gif");

      iconFiles.put("BTN_LOCK_MICRO",                 	"lock_micro.gif");
      iconFiles.put("BTN_LOCK_OPEN_MICRO",              "lock_open_micro.gif");

      iconFiles.put("BTN_ENTITY_PERSON",                "entity_person.gif");
      iconFiles.put("BTN_ENTITY_PERSON_MINOR",          "entity_person_minor.gif");
      iconFiles.put("BTN_ENTITY_PLACE",                 "entity_place.gif");
      iconFiles.put("BTN_ENTITY_THING",                 "entity_thing.gif");
      iconFiles.put("BTN_ENTITY_EVENT",                 "entity_event.gif");
      iconFiles.put("BTN_ENTITY_OTHER",                 "entity_other.gif");

      iconFiles.put("BTN_TRAIT_BACK_STORY",             "trait_back_story.gif");
      iconFiles.put("BTN_TRAIT_BIO",                    "trait_bio.gif");
      iconFiles.put("BTN_TRAIT_FEAR",                   "trait_fear.gif");
      iconFiles.put("BTN_TRAIT_GOAL",                   "trait_goal.gif");
      iconFiles.put("BTN_TRAIT_MOOD",                   "trait_mood.gif");
      iconFiles.put("BTN_TRAIT_PHYSICAL",               "trait_physical.gif");
      iconFiles.put("BTN_TRAIT_ARC",                    "trait_arc.gif");
      iconFiles.put("BTN_TRAIT_OTHER",                  "trait_other.gif");

      iconFiles.put("BTN_REF_BOOK",                     "reference_book.gif");
      iconFiles.put("BTN_REF_CHAPTER",                  "reference_chapter.gif");
      iconFiles.put("BTN_REF_ENCYCLOPEDIA",             "reference_encyclopedia.gif");
      // BTN_REF_JOURNAL loads reference_paper.gif, not a "journal" file, unlike the pattern of its
      // neighbours.
      iconFiles.put("BTN_REF_JOURNAL",                  "reference_paper.gif");
      iconFiles.put("BTN_REF_MAGAZINE",                 "reference_magazine.gif");
      iconFiles.put("BTN_REF_NEWSPAPER",                "reference_newspaper.gif");
      iconFiles.put("BTN_REF_WEBSITE",                  "reference_website.gif");
      iconFiles.put("BTN_REF_INTERVIEW",                "reference_interview.gif");
      iconFiles.put("BTN_REF_ACADEMIC_PAPER",           "reference_academic_paper.gif");
      iconFiles.put("BTN_REF_MOVIE",                    "reference_movie.gif");
      iconFiles.put("BTN_REF_TV",                       "reference_tv.gif");
      iconFiles.put("BTN_REF_PRESENTATION",             "reference_presentation.gif");
      iconFiles.put("BTN_REF_ARTWORK",                  "reference_artwork.gif");
      iconFiles.put("BTN_REF_OTHER",                    "reference_other.gif");

      iconFiles.put("BTN_DETAIL_OTHER",                  "detail_other.gif");

      iconFiles.put("DLG_ICON_ERROR",                   "dlg_error.gif");
      iconFiles.put("DLG_ICON_INFORMATION",             "dlg_information.gif");
      iconFiles.put("DLG_ICON_WARNING",                 "dlg_warning.gif");
      iconFiles.put("DLG_ICON_QUESTION",                "dlg_question.gif");

      iconFiles.put("LINE_PAPER",                       "paper.gif");

      iconFiles.put("CHECKBOX_BLANK",                   "checkbox_blank.gif");
      iconFiles.put("BLANK",                            "blank.gif");
      iconFiles.put("NAV_BAR_DIVIDER",                  "divider.gif");

      iconFiles.put("ALIGN_EAST",                       "align_east.gif");
      iconFiles.put("ALIGN_WEST",                       "align_west.gif");
      // NOT_SAVED_INDICATOR loads floppy_mini.gif. Again the file name cannot be predicted from
      // the id.
      iconFiles.put("NOT_SAVED_INDICATOR",              "floppy_mini.gif");

      iconFiles.put("SORT_UP",                          "sort_up.gif");
      iconFiles.put("SORT_DOWN",                        "sort_down.gif");

      iconFiles.put("MENU_MORE",                        "menu_more.gif");

      iconFiles.put("FLAG_TOOLBAR_FOOTER",              "flag_toolbar_footer.gif");

      iconFiles.put("FLAG_FRAGMENT",                    "flag_fragment.gif");
      iconFiles.put("FLAG_FRAGMENT_14",                    "flag_fragment_14.gif");

      iconFiles.put("WATCH_START",                      "watch_start.gif");
      iconFiles.put("WATCH_STOP",                       "watch_stop.gif");
      iconFiles.put("WATCH_CLEAR",                      "watch_clear.gif");

      iconFiles.put("WATCH_CLEAR_BW",                   "watch_clear_bw.gif");

      iconFiles.put("WATCH_TIME",                       "watch_time.gif");
      iconFiles.put("WATCH_HOUR",                       "watch_hour.gif");
      iconFiles.put("WATCH_MIN",                        "watch_min.gif");
      iconFiles.put("WATCH_SECOND",                     "watch_second.gif");
      iconFiles.put("WATCH_EDIT",                       "watch_edit.gif");

      iconFiles.put("ARROW_MENU_RIGHT",                 "arrow_menu_right.gif");
      iconFiles.put("ARROW_MENU_RIGHT_OFF",             "arrow_menu_right_off.gif");

      iconFiles.put("CHECK",                            "check.gif");

      iconFiles.put("CATEGORY_PIT_INDICATOR",           "category_pit_indicator.gif");

      iconFiles.put("BINDER_CLIP",                      "binder_clip.gif");

      // POINTER is the only .png entry in the table. ImageIcon decodes it the same way as the .gif
      // and .jpg files, so no other handling is needed here.
      iconFiles.put("POINTER",                          "pointer.png");
      iconFiles.put("POINTER_SMALL",                    "pointer_small.gif");

      iconFiles.put("TAB_ALL",                    "tab_all.gif");
      iconFiles.put("TAB_TIMELINE",                    "tab_timeline.gif");
      iconFiles.put("TAB_RELATED_CARDS",                    "tab_related_cards.gif");
      iconFiles.put("TAB_KEYWORDS",                    "tab_keywords.gif");
      // This is the last put. After it, no code in the class adds to or removes from iconFiles, so
      // any id missing from this list yields null from getIcon for the life of the program.
      iconFiles.put("TAB_FOLDERS",                    "tab_folders.gif");
    }
    // A null result covers both "not loaded yet" and "unknown id". The branch below tells the two
    // apart through the file table. A null id is also a valid HashMap key and simply misses in
    // both maps.
    ImageIcon icon = (ImageIcon) iconCache.get(id);
    // The cache only ever receives a freshly constructed ImageIcon, which is never null. So a hit
    // here always returns a usable object without touching the file table again.
    if(icon == null)
    {
      // The maps are raw HashMaps, so the value needs a cast. Every value put into iconFiles above
      // is a String literal, so this cast cannot fail.
      String file = (String) iconFiles.get(id);
      // For an unknown id, for example getIcon("BTN_NONE"), both lookups miss and nothing is
      // cached. Every later call for that id repeats both lookups and returns null again.
      if(file != null)
      {
        // ClassLoader.getResource takes a name relative to the class path root without a leading
        // slash. That is why the prefix below starts with "com/" and not "/com/".
        ClassLoader cl = IconLoader.class.getClassLoader();
        // For id "BTN_BACK" this requests com/obvelor/product/images/back.gif. getResource returns
        // null when no such resource exists, so every file named in the table must be packaged
        // under that folder. ImageIcon loads the image before the constructor returns, so the
        // first call for each id pays the read and decode cost.
        icon = new ImageIcon(
            cl.getResource("com/obvelor/product/images/"+file));
        // The icon is cached by id, so every caller asking for the same id gets the same ImageIcon
        // instance. Changing that object, for example with setImage, changes it for every other
        // place that uses the id.
        iconCache.put(id, icon);
      }
    }
    // Callers receive null for any id not in the table and must check for it before handing the
    // icon to a component.
    return icon;
  }



}
