package com.bravora.commonutils.utils;

/**
 * A closed range of seconds [left, right].
 */
public class Interval {

    public int left;
    public int right;

    public Interval(int left, int right) {
        this.left = left;
        this.right = right;
    }

    /**
     * An empty range [0, 0], bounds set later.
     */
    public Interval() {
    }

    public Interval(Interval other) {
        this(other.left, other.right);
    }

    /**
     * Whether [start2, end2] follows [start1, end1] with at most one second between.
     */
    public static boolean isConsequent(int start1, int end1, int start2, int end2) {
        return start2 - end1 == 1 || start2 == end1;
    }

    public int getLength() {
        return right - left;
    }

    /**
     * Whether [start, end] lies inside this range.
     */
    public boolean contain(int start, int end) {
        return start >= left && end <= right;
    }

    /**
     * Whether [start, end] overlaps this range.
     */
    public boolean isCross(int start, int end) {
        return start <= right && end >= left;
    }

    /**
     * Whether [start, end] touches this range end to start, with at most one second between.
     */
    public boolean isConsequent(int start, int end) {
        return start - right == 1 || start == right || left - end == 1 || left == end;
    }

    /**
     * Where other lies against this range, for other not covering it whole: 3 strictly inside
     * it, 2 over its right end, 1 over its left end, 0 otherwise.
     */
    public int getContainPosition(Interval other) {
        if (other.left > left && other.right < right) {
            return 3;
        }
        if (other.left > left && other.left <= right && other.right >= right) {
            return 2;
        }
        if (other.left <= left && other.right >= left && other.right < right) {
            return 1;
        }
        return 0;
    }

    @Override
    public String toString() {
        return "[" + left + ", " + right + "]";
    }
}
