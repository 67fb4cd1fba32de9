/*
 * Declares ManageFragment as a bare class with no constructor parameters, supertype or members.
 */
package site.timemachine.dictation.ui.manage

class ManageFragment
