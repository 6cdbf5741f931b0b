package chat

import app.sync2.PocketBaseClient

/** The couple's chat messages on the backend; CoupleListFetcher kind 0 loads the latest ones through its client. */
class MessageRepository(val client: PocketBaseClient)
