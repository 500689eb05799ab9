[
{"img1":"red.png","title1":"Red item","desc1":"A red item.","file1":"sample.txt","img2":"green.png","title2":"Green item","desc2":"A green item.","file2":"sample.txt"},
{"img1":"blue.png","title1":"Blue item","desc1":"A blue item.","file1":"sample.txt","img2":"","title2":"","desc2":"","file2":""}
]
