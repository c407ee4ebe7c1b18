/*
 * Supplies a label, a small icon and a numeric value for each of eight per-node metrics, all
 * chosen by the same index. The tables are filled once when the class loads, and measure computes
 * one metric for one TreeItem, reading the Project only to tell presentations apart for metric 3.
 */
package com.obvelor.ui.util;

import com.obvelor.editor.TreeItem;
import com.obvelor.editor.Project;
import com.obvelor.snc.reference.ReferenceRange;
import com.obvelor.product.IconLoader;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;

public final class MetricsUtil {

    /**
     * Both arrays are indexed by the metric number used in measure, 0 to 7. Other indexes
     * throw ArrayIndexOutOfBoundsException.
     */
    private static String labels[];
    private static ImageIcon icons[];

    static {
    	labels = new String[8];
		labels[0] = "Content Length";
		labels[1] = "Duration";
		labels[2] = VerbiageStrings.importanceKey;
		labels[3] = "Dialogue";
		labels[4] = VerbiageStrings.referenceKey;
		labels[5] = VerbiageStrings.entityKey;
		labels[6] = "Deck Size";
		labels[7] = VerbiageStrings.weightKey;

		// Indexes 2 and 7 load the same icon key, just as measure gives those two metrics the same
		// value.
		icons = new ImageIcon[8];
		icons[0] = IconLoader.getIcon("BTN_METRIC_CONTENT_SMALL");
		icons[1] = IconLoader.getIcon("BTN_METRIC_DURATION_SMALL");
		icons[2] = IconLoader.getIcon("BTN_METRIC_WEIGHT_SMALL");
		icons[3] = IconLoader.getIcon("BTN_METRIC_DIALOGUE_SMALL");
		icons[4] = IconLoader.getIcon("BTN_METRIC_REFERENCE_SMALL");
		icons[5] = IconLoader.getIcon("BTN_METRIC_ENTITY_SMALL");
		icons[6] = IconLoader.getIcon("BTN_METRIC_COUNT_SMALL");
		icons[7] = IconLoader.getIcon("BTN_METRIC_WEIGHT_SMALL");
	}

    public static String getLabel(int which) {
        return labels[which];
    }

    public static ImageIcon getIcon(int which) {
        return icons[which];
    }

    /**
     * Metrics 2 and 7 both return the scale, and 4 and 5 both return the child count under
     * CardType.REFERENCE. Unknown metrics give 0.
     */
    public static float measure(Project project, TreeItem node, int metric) {
        // Content length is the title length plus the label length when there is a label, so title
        // "Intro" with label "Hello" gives 10.
        if (metric == 0) {
            int value = node.getTitle().length();
            if (node.getLabel() != null) {
                value += node.getLabel().length();
            }
            return value;
        } else if (metric == 1) {
            return node.getTimestamp();
        } else if (metric == 2 || metric == 7) {
            return (float) node.getScore();
        } else if (metric == 3) {
            int count = 0;
            // In screenplays, only visible nodes are counted, by their text ranges of type 12.
            if (project.isPresentation()) {
                if (node.isVisible()) {
                    Iterator iter = node.getPermissions().iterator();
                    while (iter.hasNext()) {
                        ReferenceRange ac = (ReferenceRange) iter.next();
                        if (ac.getIndex() == 12) {
                            count++;
                        }
                    }
                }
            } else {
                // Outside presentations, a node with no label gives 0.
                if (node.getLabel() == null)
                    return 0f;
                // sum the lengths of quoted passages
                StringBuffer buf = new StringBuffer(node.getLabel());
                String delim = "\"";
                int start = 0;
                // Each pair of quotes adds the distance between them, which is the quoted text
                // plus one quote: in He said "hi" and "bye" the pairs add 3 and 4 for a total of
                // 7, and an unmatched last quote is ignored.
                while (start < buf.length() && ((start = buf.indexOf(delim, start)) >= 0)) {
                    int end = buf.indexOf(delim, start + delim.length());
                    if (end >= 0) {
                        count += end - start;
                        start = end + delim.length();
                    } else
                        break;
                }
            }
            return count;
        } else if (metric == 4 || metric == 5) {
            TreeItem navNode = node.withKey(CardType.REFERENCE);
            // A node with no such child gives 0.
            if (navNode != null)
                return navNode.getCount();
            else
                return 0f;
        } else if (metric == 6) {
            // Deck size is the number of direct children of a collapsed node; an expanded node
            // gives 0, so a node with three children counts 3 only while collapsed.
            if (node.isExpanded())
                return 0f;
            ArrayList v = node.getChildList();
            return v.size();
        }
        return 0f;
    }
}
