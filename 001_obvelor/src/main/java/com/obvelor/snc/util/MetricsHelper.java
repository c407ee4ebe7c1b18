package com.obvelor.snc.util;

import com.obvelor.grid.DeckNode;
import com.obvelor.grid.Project;
import com.obvelor.snc.model.AttributeChange;
import com.obvelor.product.Resources;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;

public final class MetricsHelper {

    /**
     * Both arrays are indexed by the metric number used in getMetricValue, 0 to 7. Other indexes
     * throw ArrayIndexOutOfBoundsException.
     */
    private static String labels[];
    private static ImageIcon icons[];

    static {
    	labels = new String[8];
		labels[0] = "Content Length";
		labels[1] = "Duration";
		labels[2] = Labels.HEADING;
		labels[3] = "Dialogue";
		labels[4] = Labels.REFERENCE;
		labels[5] = Labels.ENTITY;
		labels[6] = "Deck Size";
		labels[7] = Labels.WEIGHT;

		icons = new ImageIcon[8];
		icons[0] = Resources.getImageIcon("BTN_METRIC_CONTENT_SMALL");
		icons[1] = Resources.getImageIcon("BTN_METRIC_DURATION_SMALL");
		icons[2] = Resources.getImageIcon("BTN_METRIC_WEIGHT_SMALL");
		icons[3] = Resources.getImageIcon("BTN_METRIC_DIALOGUE_SMALL");
		icons[4] = Resources.getImageIcon("BTN_METRIC_REFERENCE_SMALL");
		icons[5] = Resources.getImageIcon("BTN_METRIC_ENTITY_SMALL");
		icons[6] = Resources.getImageIcon("BTN_METRIC_COUNT_SMALL");
		icons[7] = Resources.getImageIcon("BTN_METRIC_WEIGHT_SMALL");
	}

    public static String getLabel(int which) {
        return labels[which];
    }

    public static ImageIcon getIcon(int which) {
        return icons[which];
    }

    /**
     * Metrics 2 and 7 both return the scale, and 4 and 5 both return the child count under
     * NAV_KEY. Unknown metrics give 0.
     */
    public static float getMetricValue(Project project, DeckNode node, int metric) {
        if (metric == 0) {
            // Title plus label characters: a 5-char title with a 12-char label gives 17. The title
            // must not be null.
            int value = node.getTitle().length();
            if (node.getLabel() != null) {
                value += node.getLabel().length();
            }
            return value;
        } else if (metric == 1) {
            return node.getModified();
        } else if (metric == 2 || metric == 7) {
            return (float) node.getScale();
        } else if (metric == 3) {
            int count = 0;
            // In screenplays, only visible nodes are counted, by their layout entries of data type
            // 12.
            if (project.isScreenplay()) {
                if (node.isVisible()) {
                    Iterator iter = node.getLayout().iterator();
                    while (iter.hasNext()) {
                        AttributeChange ac = (AttributeChange) iter.next();
                        if (ac.getDataType() == 12) {
                            count++;
                        }
                    }
                }
            } else {
                if (node.getLabel() == null)
                    return 0f;
                // sum the lengths of quoted passages
                StringBuffer buf = new StringBuffer(node.getLabel());
                String delim = "\"";
                int start = 0;
                // Each quoted pair adds end − start, which counts the opening quote but not the
                // closing one. In say "hi" the quotes sit at 4 and 7, adding 3. An unmatched final
                // quote is ignored.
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
            DeckNode navNode = node.findChild(BaseUtils.NAV_KEY);
            if (navNode != null)
                return navNode.getCount();
            else
                return 0f;
        } else if (metric == 6) {
            if (node.isEmpty())
                return 0f;
            ArrayList v = node.getAllNodes();
            return v.size();
        }
        return 0f;
    }
}
