package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// lives as long as the process; one failing child does not cancel the others
object AppScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default)
