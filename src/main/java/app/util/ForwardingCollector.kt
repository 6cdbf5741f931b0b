package app.util

/** ActionFlow's steps map each value as ResponseMapper does in the mode that kind names (3: consent to a flag, 24: session to its key). */
internal typealias ForwardingCollector = app.core.ResponseMapper
