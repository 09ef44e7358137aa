/*
 * Declares one read-only integer weight; no range or sort direction is fixed here.
 */
package entry

/**
 * An entry that carries a weight for ordering.
 */
interface Weighted {
    val weight: Int
}
