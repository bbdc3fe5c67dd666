/*
 * An empty marker interface; it asks nothing of implementers.
 */
package model

interface VpnRecord
