// Stand-in for the HTTP task runner that app.core3.AppService.fetchRecord casts its runner slot to.
package app.http

import app.tasks.SuspendRunner

interface HttpTaskRunner : SuspendRunner
