package site.timemachine.dictation.core.api

/**
 * Error that [handleSelf] skips instead of showing a toast.
 */
class IgnoredError : Throwable("ignored")
