package adapter

// one server list adapter
typealias ServerAdapter = app.adapter.ServerListAdapter
