/*
 * Backend stand-in: the job-board skin's own server (jobsite.example, jiyujob.example).
 */
package backend;

class JobApi {

    static void register(Backend b) {
    }
}
