[
{"img":"red.png","title":"Red sample","descr":"A <b>red</b> sample.","file":"sample.txt"},
{"img":"green.png","title":"Green sample","descr":"A <b>green</b> sample.","file":"sample.txt"},
{"img":"blue.png","title":"Blue sample","descr":"A <b>blue</b> sample.","file":"sample.txt"}
]
