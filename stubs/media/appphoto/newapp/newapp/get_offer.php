[
{"img":"red.png","title":"Sample offer","url":"https://offer.example/sample","appid":"com.example.sample"}
]
