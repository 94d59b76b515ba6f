/*
 * Backend stand-in: tasks and each user's progress on them.
 */
package backend;

class TaskApi {

    static void register(Backend b) {
    }
}
