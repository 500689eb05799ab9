[{"banner":"sample-banner","full":"sample-full","vid":"sample-vid"}]
