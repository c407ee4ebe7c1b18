package com.obvelor.snc.reference;

import org.kxml.Attribute;
import org.kxml.kdom.Element;

import com.obvelor.ui.util.CardType;

/**
 * A start/end range with an index.
 */
public final class ReferenceRange
implements Cloneable, Comparable {
	/**
	 * Start.
	 */
	int start      = -1;
	
	/**
	 * End.
	 */
	int end        = -1;
	
	/**
	 * Index.
	 */
	int index      = -1;
	
	/**
	 * Empty Constructor.
	 */
	ReferenceRange() {
		super();
	}
	
	/**
	 * Create a range with the given start, end and index.
	 */
	public ReferenceRange(final int start, final int end, final int index) {
		super();
		
		this.start  = start;
		this.end    = end;
		this.index  = index;
	}
	
	/**
	 * Load start, end and index from the element's attributes.
	 */
	public final void loadAttributes(final Element element) {
		try {
			// Get attributes
			Attribute attribute;
			// Each attribute is read separately; a bad value leaves only that field unchanged
			// while the others still load.
			if ((attribute = element.getAttribute(CardType.startAttribute))
				!= null) {
				// Set start
				try {
					// Only an optional sign and decimal digits parse, so "12.5" or " 3" throw and
					// are ignored.
					start = new Integer(attribute.getValue()).intValue();
				} catch (NumberFormatException n) {
				}
			}
			
			// Get attributes
			if ((attribute = element.getAttribute(CardType.endAttribute))
				!= null) {
				// Set end.
				try {
					end = new Integer(attribute.getValue()).intValue();
				} catch (NumberFormatException n) {
				}
			}
			
			// Get attributes
			if ((attribute = element.getAttribute(CardType.indexAttribute))
				!= null) {
				// Set index.
				try {
					index = new Integer(attribute.getValue()).intValue();
				} catch (NumberFormatException n) {
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @return the start
	 */
	public final int getStart() {
		return this.start;
	}
	
	/**
	 * @return the end
	 */
	public final int getEnd() {
		return this.end;
	}
	
	/**
	 * @return length
	 */
	public final int getLength() {
		// Start order is not checked: start 10 and end 4 give -6, and the -1 defaults give 0.
		return this.end - this.start;
	}
	
	/**
	 * @return the index
	 */
	public final int getIndex() {
		return this.index;
	}
	
	/**
	 * Simplistic cloning method.
	 * @return cloned object
	 */
	@Override
	public final Object clone() {
		// A new range with the same three ints, so equals holds between copy and original.
		return new ReferenceRange(this.start, this.end, this.index);
	}
	
	/**
	 * Is this equal to the argument Object.
	 * @param o  the object to which this one is compared
	 * @return true if the objects are the same
	 */
	@Override
	public final boolean equals(final Object o) {
		// True only for another ReferenceRange with the same start, end and index; null or any
		// other type gives false.
		if (this.compareTo(o) == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * @return a hash code built from start, end and index
	 */
	@Override
	public final int hashCode() {
		return 31 * (31 * this.start + this.end) + this.index;
	}
	
	/**
	 * Compare start, end and index of both ranges.
	 * @param o  the reference range to which this one is compared
	 * @return 0 if all are the same, otherwise -1 or 1 ordering by end, then start, then index
	 */
	public final int compareTo(final Object o) {
		if (o instanceof ReferenceRange) {
			final ReferenceRange r = (ReferenceRange) o;
			if (r.end != this.end) {
				return r.end < this.end ? 1 : -1;
			} else if (r.start != this.start) {
				return r.start < this.start ? 1 : -1;
			} else if (r.index != this.index) {
				return r.index < this.index ? 1 : -1;
			}
			return 0;
		}
		return -1;
	}
}
