package com.lanteren.core.infrastructure.data.forms.reader

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json

/**
 * Holds the shared `Json` instance and the dispatcher used when reading JSON files.
 *
 * @property json A shared `Json` instance from `kotlinx.serialization`.
 * @property dispatcher A `CoroutineDispatcher` for the reading work, [Dispatchers.IO] by default.
 */
class FileReader(
    val json: Json,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
)
