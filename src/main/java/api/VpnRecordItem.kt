package api

/**
 * What VpnStateManager keeps a record of: state, traffic and flow listeners.
 */
interface VpnRecordItem
