package app.mirror.ui

import app.details.ListItemDocBinding

/**
 * Holds one ListItemDocBinding reference and adds no behavior of its own.
 */
class ModelHolder(val model: ListItemDocBinding)
