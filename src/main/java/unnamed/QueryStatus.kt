package unnamed

/** The state of BillingLifecycle's purchases query. */
enum class QueryStatus { COMPLETED }
